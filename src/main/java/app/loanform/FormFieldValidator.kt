/*
 * Validates one custom-form field against its definition and writes its value into a LoanForm.
 * There is one subclass per kind of input view. Callers use validateAndSave: it checks validity
 * first and saves only when the field is valid and editable. A non-editable field counts as valid
 * and is never written. Most checkValid implementations also update the view's error display, so
 * checking has visible side effects. Fields with an "other" choice keep their free text under a
 * separate key. That key is removed whenever the "other" option is not the current selection, so
 * stale text never survives.
 */
package app.loanform

import android.view.View
import android.widget.CompoundButton
import android.widget.Spinner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.forms.views.CountyView
import com.ralmetia.forms.views.CustomFormTextField
import com.ralmetia.forms.views.MultiSelectTextView
import com.ralmetia.forms.views.SingleSelectTextView
import com.ralmetia.loans.client.s__27013.R
import app.json2.lazyColor
import app.form.FormSpinnerAdapter

sealed class FormFieldValidator(val definition: CustomFormFieldDef) {
    class TextFieldValidator(definition: CustomFormFieldDef, private val textField: CustomFormTextField):
            FormFieldValidator(definition) {

        override fun saveValue(form: LoanForm) {
            val valueKey = definition.key
            val valueType = definition.type

            // Strips formatting per field type before saving. For example, integer "1,234" becomes
            // "1234", currency "$1,234.50" becomes "1234.50", phone "(555) 123-4567" becomes
            // "5551234567", and ssn "XXX-XX-1234" becomes "XXXXX1234".
            val saveValue = when(valueType) {
                "date", "text", "email" -> textField.text
                "integer" -> textField.text.replace("[^0-9]".toRegex(), "")
                "zip" -> textField.text
                "ssn" -> textField.text.replace("[^Xx*0-9]".toRegex(), "")
                "percentage", "currency" -> textField.text.replace("[^0-9.-]".toRegex(), "")
                "phone" -> textField.text.replace("[-.()\\s]".toRegex(), "")
                else -> textField.text
            }.trim().toString()

            // An empty result removes the key rather than storing an empty value.
            if (saveValue.isBlank()) {
                form.removeValue(valueKey)
            } else {
                form.putValue(valueKey, saveValue)
            }
        }

        override fun checkValid(): Boolean {
            val errorMessage = textField.validate()
            // A null or blank message from the view means valid. The message is always assigned,
            // so an earlier error is replaced.
            val valid = errorMessage == null || errorMessage.isBlank()
            textField.error = errorMessage
            textField.isErrorEnabled = !valid
            return valid
        }

    }

    class SingleSelectValidator(definition: CustomFormFieldDef, private val singleSelectView: SingleSelectTextView):
            FormFieldValidator(definition) {

        override fun saveValue(form: LoanForm) {
            val valueKey = definition.key
            val otherKey = definition.otherKey
            val selectedValue = singleSelectView.selected

            // The selection is stored even when it is blank.
            form.putValue(valueKey, selectedValue)

            val otherTextOption = definition.showTextInput

            // The other text is kept only when the definition names a non-blank "other" option and
            // that option is selected.
            if (otherTextOption == null || otherTextOption.isBlank() || selectedValue != otherTextOption) {
                form.removeValue(otherKey)
            } else {
                val otherText = singleSelectView.getOtherText()
                form.putValue(otherKey, otherText)
            }
        }


        override fun checkValid(): Boolean {
            var valid = true

            // Optional fields always pass here, and their error display is left as it was.
            if (definition.isRequired) {
                val selectedValue = singleSelectView.selected

                if ( selectedValue.isBlank()) {
                    valid = false
                    singleSelectView.setError()
                } else {
                    singleSelectView.setError(null)
                }
            }

            return valid
        }

    }

    class MultiSelectValidator(definition: CustomFormFieldDef, private val container: View):
            FormFieldValidator(definition) {

        private val multiSelectView: MultiSelectTextView = container.findViewById(R.id.multi_select_text_view)
        private val otherLayout: TextInputLayout = container.findViewById(R.id.multi_select_other_layout)
        private val otherText: TextInputEditText = container.findViewById(R.id.multi_select_other)

        override fun saveValue(form: LoanForm) {
            val valueKey = definition.key
            val otherKey = definition.otherKey

            val selected = multiSelectView.selected
            // Stores the whole selection list under one key.
            form.putValues(valueKey, multiSelectView.selected)

            if (!definition.hasOtherSelected || selected.indexOf(definition.showTextInput) == -1) {
                form.removeValue(otherKey)
            } else {
                form.putValue(otherKey, otherText.text.toString())
            }
        }

        override fun checkValid(): Boolean {
            val selected = multiSelectView.selected
            val context = container.context

            // Checks run in a fixed order: required, at most maxChoices, at least minChoices, then
            // "other" text. A limit of 0 or less disables that bound. Example: with maxChoices 3
            // and four items picked, the "select up to" message shows.
            if (definition.isRequired && selected.isEmpty()) {
                multiSelectView.setError(context.getString(R.string.required))
                otherLayout.error = null
                return false
            } else if (definition.maxChoices > 0 && selected.size > definition.maxChoices) {
                multiSelectView.setError(context.getString(R.string.select_up_to, definition.maxChoices))
                otherLayout.error = null
                return false
            } else if (definition.minChoices > 0 && selected.size < definition.minChoices) {
                multiSelectView.setError(context.getString(R.string.select_at_least, definition.minChoices))
                otherLayout.error = null
                return false
            } else if (definition.hasOtherSelected &&
                                selected.indexOf(definition.showTextInput) != -1 &&
                                definition.otherValueIsRequiredWhenSelected &&
                                otherText.text.isNullOrBlank()) {
                // Only the other-text error is set here, so any error on the selection view is
                // left as it was.
                otherLayout.error = context.getString(R.string.required)
                return false
            }

            multiSelectView.setError(null)
            otherLayout.error = null

            return true
        }
    }

    class SpinnerValidator(definition: CustomFormFieldDef, spinnerLayout: View):
            FormFieldValidator(definition) {

        private val spinner = spinnerLayout.findViewById<Spinner>(R.id.custom_form_spinner)
        private val otherLayout = spinnerLayout.findViewById<TextInputLayout>(R.id.other_text_layout)
        private val otherText = spinnerLayout.findViewById<TextInputEditText>(R.id.other_text)

        /**
         * Each read marks the adapter as user-selected and refreshes it. Option items yield their
         * value, strings yield themselves, and any other item yields null. The "None selected"
         * placeholder becomes an empty string.
         */
        private val selectedValue: String?
            get() {
                (spinner.adapter as? FormSpinnerAdapter)?.apply {
                    setUserSelected(true)
                    notifyDataSetChanged()
                }
                val item = spinner.getItemAtPosition(spinner.selectedItemPosition)

                val value = when (item) {
                    is CustomFormFieldOptions -> item.value
                    is String    -> item
                    else            -> null
                }
                return if (value != "None selected") value else ""
            }

        override fun saveValue(form: LoanForm) {
            val valueKey = definition.key
            val otherKey = definition.otherKey

            val selected = selectedValue
            form.putValue(valueKey, selected)

            val otherTextOption = definition.showTextInput

            if (otherTextOption == null || otherTextOption.isBlank() || selected != otherTextOption) {
                form.removeValue(otherKey)
            } else {
                form.putValue(otherKey, otherText.text.toString())
            }
        }

        override fun checkValid(): Boolean {
            val selected = selectedValue
            val otherSelectedValue = otherText.text.toString()

            // A required spinner with nothing chosen fails without showing any error text.
            if (definition.isRequired && (selected == null || selected.isBlank())) {
                return false
            }

            val otherTextOption = definition.showTextInput
            // Fails when the "other" option is selected, its text is required, and the text box is
            // empty.
            if (otherTextOption != null &&
                    otherTextOption.isNotBlank() &&
                    selected == otherTextOption &&
                    definition.otherValueIsRequiredWhenSelected &&
                    otherSelectedValue.isBlank()) {
                otherLayout.error = otherLayout.context.getString(R.string.required)
                return false
            }

            otherLayout.error = null
            return true
        }
    }

    class CountyValidator(definition: CustomFormFieldDef, private val countyView: CountyView) :
            FormFieldValidator(definition) {

        override fun saveValue(form: LoanForm) {
            // County and state are saved together under the field key and the definition's state
            // key.
            form.putValue(definition.key, countyView.getCounty())
            form.putValue(definition.stateKey, countyView.getState())
        }

        override fun checkValid(): Boolean {
            if (definition.isRequired && countyView.getSelected() == null) {
                countyView.setError(countyView.context.getString(R.string.required))
                return false
            } else {
                countyView.setError(null)
                return true
            }
        }
    }

    class SwitchValidator(definition: CustomFormFieldDef, private val switchControl: CompoundButton):
            FormFieldValidator(definition) {

        private val errorColor by switchControl.lazyColor(R.color.error_red)

        override fun saveValue(form: LoanForm) {
            val valueKey = definition.key
            // Stored as "1" or "0" rather than a boolean.
            form.putValue(valueKey, if (switchControl.isChecked) "1" else "0")
        }

        override fun checkValid(): Boolean {
            // Only a required switch whose type is not "boolean" must be turned on. Boolean-typed
            // switches always pass, because either position is an answer. On failure the hint
            // turns the error color, which is resolved lazily on first use.
            if (!definition.matchesType("boolean") && definition.isRequired &&
                    !switchControl.isChecked) {
                switchControl.setHintTextColor(errorColor)
                return false
            }
            return true
        }
    }

    fun validateAndSave(form: LoanForm): Boolean {
        val valid = isValid()

        // Validation runs even when saving is skipped, so the error displays still update.
        if (valid && definition.isEditable) saveValue(form)
        return valid
    }

    protected abstract fun saveValue(form: LoanForm)

    fun isValid(): Boolean {
        // Short-circuits, so checkValid never runs for a non-editable field.
        return !this.definition.isEditable || checkValid()
    }

    protected abstract fun checkValid(): Boolean
}
