package com.ralmetia.verification.controllers

import android.view.View
import com.apollographql.apollo.api.Input
import com.ralmetia.snui.widget.SNUIInput
import com.ralmetia.snui.widget.SNUISpinner

// The order form's names for the SNUI widgets' members and for Input.optional.

/** The spinner's item views (SNUISpinner.replaceItems). */
internal fun SNUISpinner.setItems(views: List<View>) = replaceItems(views)

/** Closes the spinner's list (SNUISpinner.hidePopup). */
internal fun SNUISpinner.collapse() = hidePopup()

/** Shows the view as the chosen entry and keeps its value (SNUISpinner.selectView). */
internal fun SNUISpinner.select(view: View, value: String?) = selectView(view, value ?: "")

internal fun SNUIInput.setText(value: String) {
    text = value
}

/** An optional GraphQL input value (Input.optional). */
internal fun <V> Input.Companion.of(value: V?): Input<V> = Input.optional(value)
