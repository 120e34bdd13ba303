/*
 * Wraps an inflated edit field with a label above it, and moves the hint into the label while the
 * field has focus or holds text. The hint, label and text setters call one another. A non-blank
 * hint clears the label, and setting non-blank text while the label is blank copies the hint into
 * it. updateFocus, driven by the field's focus listener, runs these setters in a fixed order to
 * move the wording between hint and label.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import java.util.Locale
import app.json2.KeyboardUtils

class SNUIInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    private val snuiInputEditText: EditText
    private val snuiInputLabel: TextView

    private var textValue = ""
    var text: String
        get() = snuiInputEditText.text.toString()
        set(value) {
            textValue = value
            snuiInputEditText.setText(value)
            // Example: with hint "Amount" and a blank label, setting text "50" sets label to
            // "Amount", shown as "AMOUNT".
            if (label.isBlank() && !value.isBlank())
                label = hint
        }
    var hint = ""
        set(value) {
            field = value
            snuiInputEditText.hint = value
            if (!value.isBlank())
                label = ""
        }
    var label = ""
        set(value) {
            field = value
            snuiInputLabel.text = value.uppercase(Locale.getDefault())
        }
    /**
     * Keeps the chosen type even while setEditable(false) puts TYPE_NULL on the field, so
     * setEditable(true) can restore it. The initial values of this, typeface and textSize reach
     * the field only when assigned.
     */
    var inputType = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            snuiInputEditText.inputType = value
        }
    var typeface: Int = R.font.snui_default_font
        set(value) {
            field = value
            snuiInputEditText.typeface = ResourcesCompat.getFont(context, value)
        }
    var textSize = 16f
        set(value) {
            field = value
            snuiInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }
    var textWatcher: TextWatcher? = null
        set(value) {
            field?.let { snuiInputEditText.removeTextChangedListener(it) }
            field = value
            // Each assignment replaces the earlier watcher; null leaves no watcher registered.
            value?.let { snuiInputEditText.addTextChangedListener(it) }
        }

    init {
        inflate(context, R.layout.snui_input, this)
        snuiInputEditText = findViewById(R.id.snui_input_edit_text)
        snuiInputLabel = findViewById(R.id.snui_input_label)
        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.SNUIInput, 0, 0).apply {
                // Hint is applied before text so that a text attribute can copy the hint into the
                // label; an explicit label attribute, applied after, overrides that copy.
                getString(R.styleable.SNUIInput_snuiHint)?.let { v -> this@SNUIInput.hint = v }
                getString(R.styleable.SNUIInput_snuiText)?.let { v -> text = v}
                getString(R.styleable.SNUIInput_snuiLabel)?.let { v -> label = v }
                getResourceId(R.styleable.SNUIInput_snuiTypeface, -1).let { if (it != -1) typeface = it }
                getDimension(R.styleable.SNUIInput_snuiTextSize, -1f).let { if (it != -1f) textSize = it }
                inputType = getInteger(R.styleable.SNUIInput_snuiInputType, InputType.TYPE_CLASS_TEXT)
                // Must follow the inputType assignment, since setEditable(true) reads that
                // property.
                setEditable(getBoolean(R.styleable.SNUIInput_snuiEditable, true))
            }
        }
        snuiInputEditText.setTextIsSelectable(true)
        snuiInputEditText.setOnFocusChangeListener { _, hasFocus ->
            updateFocus(hasFocus)
        }
    }
    fun updateFocus(hasFocus: Boolean) {
        if (hasFocus) {
            // While focused, the hint is shown as the label instead
            label = if (hint.isBlank()) label else hint
            // Clearing the hint after copying it keeps the label, because a blank hint does not
            // clear the label; the reverse order would lose the hint.
            hint = ""
            if (snuiInputEditText.inputType != InputType.TYPE_NULL)
                KeyboardUtils.showKeyboard(snuiInputEditText)
        }
        else{
            snuiInputEditText.clearFocus()
            if (snuiInputEditText.inputType != InputType.TYPE_NULL)
                KeyboardUtils.hideKeyboard(snuiInputEditText)
            // Trace: label "Name", typed "Bob": this sets hint "Name" and clears the label, then
            // the text setter sees a blank label and copies the hint back. With a blank field the
            // label stays cleared and only the hint shows.
            hint = label
            if (!snuiInputEditText.text.isBlank())
                text = snuiInputEditText.text.toString()
            else snuiInputEditText.text.clear()
        }
    }
    fun setEditable(editable: Boolean) {
        snuiInputEditText.inputType = if (editable) inputType
        else InputType.TYPE_NULL
    }
}
