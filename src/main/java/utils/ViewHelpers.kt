/*
 * Gives the screens plain-call and extension helpers for visibility, value presence, connectivity,
 * toasts, dp conversion, padding, bottom navigation and date text. Most forward to app.json2.
 * isConnected and findFirstChildFragment work out their answer here. The inset helpers set one
 * relative padding edge and pass the view's current other three back, so those stay as they were.
 * isEmptyValue is defined through hasValue, so the two always agree, and the Context overload of
 * dpToPx reuses the Resources one.
 */
package utils

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.json2.hide as hideView
import app.json2.show as showView
import app.json2.hasValue as valueIsPresent
import app.json2.showNotConnectedDialog as notConnectedDialog
import app.json2.showShortToastRes as shortToastRes
import app.json2.showLongToast as longToast
import app.json2.setBottomNavState as bottomNavState
import app.json2.formatDate as formatDateText
import androidx.annotation.StringRes

// The app.json2 view and value helpers, called in the plain form, hide(view), hasValue(x), under
// the names the screens import (utils.X).

/** Sets the view to gone. */
fun hide(view: View?) = view.hideView()

/** Sets the view to visible. */
fun show(view: View?) = view.showView()

/** Loose truthiness of app.json2.hasValue: true, non-zero numbers, non-empty strings, other non-null values. */
fun hasValue(value: Any?): Boolean = value.valueIsPresent()

/** True when the device has a connected network. */
@Suppress("DEPRECATION")
fun isConnected(context: Context): Boolean {
    // The safe cast yields null rather than throwing when the service is missing or of another
    // type, and a null manager ends as false below.
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
    // activeNetworkInfo is null when there is no active network, and comparing with true turns
    // both null and false into false. Its deprecation is why the function suppresses warnings.
    return manager?.activeNetworkInfo?.isConnected == true
}

/** The not-connected alert, shown. */
fun showNotConnectedDialog(context: Context): Dialog = context.notConnectedDialog()

/** The first fragment the manager holds, or, for a NavHostFragment, the first fragment it shows. */
fun findFirstChildFragment(manager: FragmentManager): Fragment? {
    // An empty manager yields null before any child lookup.
    val first = manager.fragments.firstOrNull() ?: return null
    // The first fragment's child manager is checked whatever the fragment's type. The first child
    // is returned when there is one, otherwise the first fragment itself.
    return first.childFragmentManager.fragments.firstOrNull() ?: first
}

/** The dp value in pixels. */
fun dpToPx(dp: Float, resources: android.content.res.Resources): Int = app.json2.DimensionUtils.dpToPx(dp, resources)

/** The dp value in pixels, with the context's resources. */
fun dpToPx(dp: Float, context: Context): Int = dpToPx(dp, context.resources)

/** Insets the view's content at its start edge by px pixels. */
fun View.applyStartInset(px: Int) = setPaddingRelative(px, paddingTop, paddingEnd, paddingBottom)

/** Insets the view's content at its end edge by px pixels. */
fun View.applyEndInset(px: Int) = setPaddingRelative(paddingStart, paddingTop, px, paddingBottom)

/** A short toast of the string resource. */
fun showShortToastRes(context: Context, @StringRes messageRes: Int) = context.shortToastRes(messageRes)

/** A long toast of the text. */
fun showLongToast(context: Context, text: String) = context.longToast(text)

/** Highlights the bottom nav tab (app.json2.setBottomNavState) of the activity. */
fun setBottomNavState(activity: android.app.Activity, page: Int, visible: Int) = activity.bottomNavState(page, visible)

/** The opposite of hasValue(value). */
fun isEmptyValue(value: Any?): Boolean = !hasValue(value)

/** The date as shown in lists, "Jan 5, 2024" (app.json2.formatDate); "" for none. */
fun formatDate(date: java.util.Date?): String = date.formatDateText()
