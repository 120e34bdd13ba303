/*
 * Android UI helpers: find the current navigation fragment or the enclosing activity, inflate
 * layouts, read Bundles with fallbacks, fill text views, and show toasts and snackbars. Every
 * toast goes through runDelayedOnApp, which posts it on the GlobalApplication's handler, so it
 * appears only when the application context is a GlobalApplication and only once the handler runs
 * it.
 */
package app.json2

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.s__27013.R

/**
 * Returns the first child of the primary navigation fragment, or null when there is no primary
 * fragment or it has no children.
 */
fun FragmentManager.getCurrentNavigationFragment(): Fragment? =
    primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()

/**
 * Walks up the context wrappers until an AppCompatActivity is found.
 */
fun Context.getAppCompatActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.getAppCompatActivity()
    else -> null
}

fun Context.inflate(
    @LayoutRes layoutResId: Int,
    parent: ViewGroup? = null,
    attachToRoot: Boolean = false,
    generateId: Boolean = false
): View = LayoutInflater.from(this).inflate(layoutResId, parent, attachToRoot).apply {
    // A fresh id from generateViewId replaces whatever id the layout root declared.
    if (generateId) id = View.generateViewId()
}

val Context.isAccentColorDark: Boolean
    get() {
        // Luminance runs from 0 for black to 1 for white; below 0.5 counts as dark, so a pure
        // black accent gives true.
        val lum = ColorUtils.calculateLuminance(
            ResourcesCompat.getColor(this.resources, R.color.sn_color_accent, null)
        )
        return lum < 0.5
    }

/**
 * Posts the code on the application's handler; does nothing if the application is not a GlobalApplication.
 */
fun Context.runDelayedOnApp(delayMillis: Long = 0L, codeToRun: () -> Unit) {
    if (applicationContext !is GlobalApplication) return
    (applicationContext as GlobalApplication).handler.postDelayed({ codeToRun() }, delayMillis)
}

/**
 * A null Bundle or a missing key yields the default.
 */
fun Bundle?.getBooleanOrDefault(key: String, defaultValue: Boolean) =
    this?.getBoolean(key, defaultValue) ?: defaultValue

fun Bundle?.getIntOrDefault(key: String, defaultValue: Int) =
    this?.getInt(key, defaultValue) ?: defaultValue

fun Bundle?.getStringOrEmpty(key: String) = this?.getString(key, "") ?: ""

fun TextView.setAdditionalBorrowersText(extraBorrowers: Int) {
    text = resources.getString(
        R.string.loan_bottom_sheet_additional_borrowers,
        extraBorrowers
    )
}

fun TextView.setNameOrDefault(name: String?) {
    // Null, empty or whitespace-only names show the default_name string resource instead.
    if (name == null || name.isBlank()) {
        setText(R.string.default_name)
    } else {
        text = name
    }
}

fun Context.showLongToastRes(@StringRes messageRes: Int) = runDelayedOnApp {
    Toast.makeText(this@showLongToastRes, messageRes, Toast.LENGTH_LONG).show()
}

fun Context.showLongToast(text: String) = runDelayedOnApp {
    Toast.makeText(this@showLongToast, text, Toast.LENGTH_LONG).show()
}

fun Context.showShortToastRes(@StringRes messageRes: Int) = runDelayedOnApp {
    Toast.makeText(this@showShortToastRes, messageRes, Toast.LENGTH_SHORT).show()
}

fun Context.showShortToast(text: String) = runDelayedOnApp {
    Toast.makeText(this@showShortToast, text, Toast.LENGTH_SHORT).show()
}

fun Context.showSnackbar(view: View, text: String) {
    // The duration is a fixed 3000 ms rather than one of Snackbar's length constants.
    Snackbar.make(view, text, 3000).show()
}
