package utils

import app.json2.hasValue as valueIsPresent
import app.json2.showShortToast as shortToast
import app.json2.show as showView
import app.json2.hide as hideView

/** app.json2.hasValue under the name utils.hasValue, in the extension form. */
fun Any?.hasValue(): Boolean = valueIsPresent()

/** A short toast of the text (app.json2.showShortToast). */
fun android.content.Context.showShortToast(text: String) = shortToast(text)

/** Sets the view to visible (app.json2.show). */
fun android.view.View?.show() = showView()

/** Sets the view to gone (app.json2.hide). */
fun android.view.View?.hide() = hideView()
