package app.json2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralmetia.loans.client.s__27013.R

fun SwipeRefreshLayout.applyColorScheme() {
    // The refresh spinner cycles through these four colors in this order.
    setColorSchemeResources(
            R.color.loan_progress_color,
            R.color.theme_color,
            R.color.calc_wheel_home_ins,
            R.color.calc_wheel_pmi
    )
}
