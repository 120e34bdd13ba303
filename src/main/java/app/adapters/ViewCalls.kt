/*
 * Each function passes a view that may be null to the receiver form of the matching app.json2
 * helper, which is renamed on import to keep it apart from these names.
 */
package app.adapters

import android.view.View
import app.json2.hide as hideView
import app.json2.makeInvisible as makeViewInvisible
import app.json2.show as showView

// The app.json2 view helpers in the call form the list adapters use (hide(view), show(view)).

internal fun hide(view: View?) = view.hideView()

internal fun show(view: View?) = view.showView()

internal fun makeInvisible(view: View?) = view.makeViewInvisible()
