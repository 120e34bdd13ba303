/*
 * Gives SwipeRefreshLayout spinners one fixed four-color cycle, applied through an extension and
 * through eight static-style aliases that all call it.
 */
package app.json2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralmetia.loans.client.s__27013.R

/**
 * The colors are used in the order given as the spinner turns. Each is a color resource id, not a
 * color value.
 */
fun SwipeRefreshLayout.applyColorScheme() {
    setColorSchemeResources(
            R.color.loan_progress_color,
            R.color.theme_color,
            R.color.calc_wheel_home_ins,
            R.color.calc_wheel_pmi
    )
}

/** applyColorScheme called in the static form under the names the screens use. */
object SwipeRefreshUtils {
    fun applyStyle(layout: SwipeRefreshLayout) = layout.applyColorScheme()
    fun applyDefaults(layout: SwipeRefreshLayout) = layout.applyColorScheme()
    fun applyTheme(layout: SwipeRefreshLayout) = layout.applyColorScheme()
    fun configure(layout: SwipeRefreshLayout) = layout.applyColorScheme()
    fun initialize(layout: SwipeRefreshLayout) = layout.applyColorScheme()
    fun setup(layout: SwipeRefreshLayout) = layout.applyColorScheme()
    fun style(layout: SwipeRefreshLayout) = layout.applyColorScheme()
    fun styleRefresh(layout: SwipeRefreshLayout) = layout.applyColorScheme()
}
