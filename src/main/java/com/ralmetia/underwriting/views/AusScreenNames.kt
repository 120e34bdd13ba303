package com.ralmetia.underwriting.views

import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.menu.ToolbarBuilder
import app.ui.binding2.DuToolbarBinding

// The AUS screens' short names for the alert dialog builder's and the toolbar builder's members.

internal fun AlertDialog.Builder.o(@StringRes title: Int): AlertDialog.Builder = setTitle(title)

internal fun AlertDialog.Builder.p(title: CharSequence): AlertDialog.Builder = setTitle(title)

internal fun AlertDialog.Builder.f(@StringRes message: Int): AlertDialog.Builder = setMessage(message)

internal fun AlertDialog.Builder.g(message: CharSequence): AlertDialog.Builder = setMessage(message)

internal fun AlertDialog.Builder.l(@StringRes text: Int, listener: (DialogInterface, Int) -> Unit): AlertDialog.Builder =
    setPositiveButton(text, listener)

internal fun AlertDialog.Builder.h(@StringRes text: Int, listener: (DialogInterface, Int) -> Unit): AlertDialog.Builder =
    setNegativeButton(text, listener)

internal fun AlertDialog.Builder.j(listener: (DialogInterface) -> Unit): AlertDialog.Builder =
    setOnDismissListener(listener)

internal fun AlertDialog.Builder.a(): AlertDialog = create()

internal fun AlertDialog.Builder.r(): AlertDialog = show()

internal fun ToolbarBuilder.setTitle(@StringRes title: Int): ToolbarBuilder = setTitleRes(title)

internal fun ToolbarBuilder.showBackButton(): ToolbarBuilder = setGoBackToFinish()

internal fun ToolbarBuilder.build() = bindToolbar()

/** The toolbar's bar (toolbar_widget). */
internal val DuToolbarBinding.toolbarView: View get() = toolbarWidget
