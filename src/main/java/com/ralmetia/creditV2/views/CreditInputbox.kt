/*
 * A labeled text input view that inflates its own layout, shows or clears a warning state, and can
 * be switched into date-of-birth or SSN entry. Callers set the label and the input mode after
 * creation. They then read the text through getValue() or value, and call showError or clearError
 * as validation results change.
 */
package com.ralmetia.creditV2.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ralmetia.loans.client.clientapp.R
import app.ui.binding2.CreditInputBoxBinding
import app.menu.SeparatorTextWatcher

class CreditInputbox(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs){

    /**
     * Passing true attaches the inflated layout directly under this ConstraintLayout.
     */
    private val binding = CreditInputBoxBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLabelText(label: String){
        binding.label.text = label
    }

    /** The entered text (getValue), as the order form reads it. */
    val value: String
        /**
         * A property named value would compile to a JVM getValue() that clashes with the function
         * below; JvmName renames its getter to valueText().
         */
        @JvmName("valueText") get() = getValue()

    fun getValue(): String{
        return binding.inputEdit.text.toString()
    }

    /**
     * An error uses two views plus a border swap; clearError reverses all three by hiding the
     * views and restoring the normal border.
     */
    fun showError(message: String){
        binding.warningMessage.text = message
        binding.warningTriangle.visibility = View.VISIBLE
        binding.warningMessage.visibility = View.VISIBLE
        binding.inputEdit.background = ContextCompat.getDrawable(context, R.drawable.credit_order_input_box_error_border)
    }

    fun clearError(){
        binding.warningTriangle.visibility = View.GONE
        binding.warningMessage.visibility = View.GONE
        binding.inputEdit.background = ContextCompat.getDrawable(context, R.drawable.credit_order_input_box_normal_border)
    }

    fun setDobFormatting() {
        binding.inputEdit.inputType = InputType.TYPE_DATETIME_VARIATION_DATE
        // Separator positions 2 and 5 give a form like 12-34-5678, ten characters, which matches
        // the LengthFilter below.
        binding.inputEdit.addTextChangedListener(SeparatorTextWatcher(binding.inputEdit, '-', listOf(2, 5)))
        binding.inputEdit.hint = context.getString(R.string.dob_hint)
        // Setting a key listener also resets the field's input type from the listener, so the
        // order of these assignments decides the final type.
        binding.inputEdit.keyListener = DigitsKeyListener.getInstance("0123456789-")
        // Replaces the whole filter array, dropping any filters set earlier.
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(10)) // xx-xx-xxxx
    }

    fun setSSNFormatting() {
        binding.inputEdit.inputType = InputType.TYPE_CLASS_NUMBER
        binding.inputEdit.hint = context.getString(R.string.ssn_hint)
        // Positions 3 and 6 give 123-45-6789, eleven characters, which the length filter below
        // caps.
        binding.inputEdit.addTextChangedListener(SeparatorTextWatcher(binding.inputEdit,'-', listOf(3, 6)))
        binding.inputEdit.keyListener = DigitsKeyListener.getInstance("0123456789-")
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(11)) // xxx-xx-xxxx
    }

    fun setInputType(inputType: Int){
        binding.inputEdit.inputType = inputType
    }

    fun setInputText(text: String){
        binding.inputEdit.setText(text)
    }

}

/** The box's text field (input_edit). */
private val CreditInputBoxBinding.inputEdit get() = input
