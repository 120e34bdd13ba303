/*
 * Each function forwards to an app.json2 helper imported under another name, which keeps these
 * same-named extensions from resolving to themselves and recursing.
 */
package extensions

import android.view.View
import app.json2.hasValue as valueIsPresent
import app.json2.hide as hideView
import app.json2.show as showView

// The app.json2 helpers in the extension form, under the names the screens import (extensions.X).

/** Loose truthiness: true, non-zero numbers, non-empty strings, other non-null values. */
fun Any?.hasValue(): Boolean = valueIsPresent()

fun View?.hide() = hideView()

fun View?.show() = showView()

/** The same padding on all four sides, in pixels. */
fun View.setPadding(all: Int) = setPadding(all, all, all, all)
