package com.ralmetia.underwriting.views

import android.view.View
import androidx.annotation.StringRes
import app.menu.ToolbarBuilder
import app.ui.binding2.DuToolbarBinding

// The AUS screens' names for the toolbar builder's members.

internal fun ToolbarBuilder.setTitle(@StringRes title: Int): ToolbarBuilder = setTitleRes(title)

internal fun ToolbarBuilder.showBackButton(): ToolbarBuilder = setGoBackToFinish()

internal fun ToolbarBuilder.build() = bindToolbar()

/** The toolbar's bar (toolbar_widget). */
internal val DuToolbarBinding.toolbarView: View get() = toolbarWidget
