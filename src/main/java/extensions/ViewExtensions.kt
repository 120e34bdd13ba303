package extensions

import android.view.View
import app.json2.hide as hideView
import app.json2.show as showView

// The app.json2 view helpers called in the plain form, hide(view) and show(view), under the names
// the screens import (extensions.X).

/** Sets the view to gone. */
fun hide(view: View?) = view.hideView()

/** Sets the view to visible. */
fun show(view: View?) = view.showView()

/** The dp value in pixels for these resources. */
fun dpToPx(dp: Float, resources: android.content.res.Resources): Int = app.json2.DimensionUtils.dpToPx(dp, resources)
