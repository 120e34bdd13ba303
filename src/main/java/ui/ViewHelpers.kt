/*
 * Re-exports app.json2's show and hide for View?, both as extensions and as plain calls.
 */
package ui

import android.view.View
import app.json2.hide as hideView
import app.json2.show as showView

/* app.json2's show/hide under the package (ui) and call forms some screens import them by. */

fun View?.show() = showView()

fun View?.hide() = hideView()

/**
 * JvmName gives the plain forms their own JVM names; without it they would clash with the
 * extensions, which compile to the same signatures.
 */
@JvmName("showOf")
fun show(view: View?) = view.showView()

@JvmName("hideOf")
fun hide(view: View?) = view.hideView()
