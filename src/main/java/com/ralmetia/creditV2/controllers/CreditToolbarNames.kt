/*
 * Extension properties that give the credit screens their own names for views of the toolbar
 * binding, each returning the binding's view unchanged.
 */
package com.ralmetia.creditV2.controllers

import android.view.View
import android.widget.TextView
import app.ui.binding2.HomeToolbarBinding

// The credit flow's names for the views of its toolbar (home_toolbar).

/** The toolbar's close (exit) button. */
internal val HomeToolbarBinding.closeButton: View get() = exitIcon

/**
 * The toolbar's title text view.
 */
internal val HomeToolbarBinding.titleText: TextView get() = toolbarTitle

/** The toolbar's content row (title and buttons). */
internal val HomeToolbarBinding.contentContainer: View get() = toolbarView
