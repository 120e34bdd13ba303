/*
 * Builds a Material text input field from a form field definition, choosing its hint, keyboard
 * type, colours and a helper line from the definition's type, title and description. One inner
 * edit text receives the initial value and carries listeners that re-check a shown error as the
 * user types, add dashes or phone formatting, open a date picker on a tap and reformat currency
 * and percentage amounts when focus changes. validate() turns the current text into a localized
 * error message or null, and the result is shown through the layout's error setters. The focus
 * listener and both error setters share the helper line's visibility, keeping it visible only
 * while the field has focus and no error.
 */
package com.ralmetia.forms.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.json2.lazyColor
import app.json2.lazyNone
import app.loanform.CustomFormFieldDef
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.loans.client.s__27013.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs
import pickers.DateInputDialog

@SuppressLint("ViewConstructor")
class CustomFormTextField(context: Context, textValue: String, def: CustomFormFieldDef) : TextInputLayout(context) {
    private val initialText = textValue
    private val definition = def

    private val label: String = labelFor(definition)
    private val helperText: String = helperTextOf(definition)
    private val mainColorLazy = lazyColor(R.color.main_fg)
    private val disabledColorLazy = lazyColor(R.color.darkergray)
    /**
     * Android picks the first state set that matches, so an enabled view gets the main colour and
     * a disabled one gets the darker gray.
     */
    private val textColorsLazy = lazyNone {
         ColorStateList(arrayOf(
                 intArrayOf(android.R.attr.state_enabled),
                 intArrayOf(-android.R.attr.state_enabled)), intArrayOf(
                 colorMainFG,
                 colorDisabled))
    }

    private val colorDisabled get() = disabledColorLazy.value
    private val colorMainFG   get() = mainColorLazy.value
    private val textColors    get() = textColorsLazy.value

    // Nullable: the overridden error setters already run during the super constructor.
    private val helperView: TextView? = createHelperView()
    /**
     * Built after the helper view and the colour holders, since its set-up reads the label and the
     * text colours.
     */
    private val editText   = createEditText()

    init {
        // The text input layout itself.
        typeface = Typeface.SANS_SERIF
        hint = label
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Non-editable fields are disabled here and in the edit text, and validate() returns null
        // for them at once.
        isEnabled = definition.isEditable

        addView(editText)
        // Order of adding puts the helper line below the input.
        addView(helperView)
    }

    private fun createEditText(): TextInputEditText {
        return TextInputEditText(context).apply {
            typeface = Typeface.SANS_SERIF
            textSize = 20f
            inputType = inputTypeFor(definition)
            isEnabled = definition.isEditable
            setTextColor(textColors)
            setText(initialText)
            // Titles longer than 30 characters get a two-line input so the wrapped hint fits.
            if (label.length > 30) {
                maxLines = 2
                setLines(2)
            }

            // Validate as you go
            addTextChangedListener(createValidationWatcher())

            // Custom touch listener for date picker.
            if (definition.isEditable) createDateTouchListener(definition)?.let { listener ->
                setOnTouchListener(listener)
            }

            // Format the field if necessary.
            createFormatWatcher(definition, this)?.let { formatter ->
                addTextChangedListener(formatter)
            }

            setOnFocusChangeListener(createFocusListener())
        }
    }

    /**
     * Only re-checks while an error is already showing, so a fresh field is not flagged
     * mid-typing; once the text becomes valid, the error and its space are cleared.
     */
    private fun createValidationWatcher() = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            if (!error.isNullOrBlank()) {
                val validationError = validate()
                this@CustomFormTextField.error = validationError
                this@CustomFormTextField.isErrorEnabled = !(validationError.isNullOrBlank())
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    private fun createHelperView() = TextView(context).apply {
        // With a short label equal to the description the helper stays empty, so it does not
        // repeat the hint.
        if (label.length > 30 || label != helperText) {
            text = helperText
        }
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = 14
        }
        textSize = 12f
        typeface = Typeface.SANS_SERIF
        setTextColor(colorMainFG)
        visibility = GONE
    }

    /**
     * Runs on gaining and on losing focus, so an amount typed as "12%" is shown as "12.00" as soon
     * as the field is left.
     */
    private fun createFocusListener() = View.OnFocusChangeListener { view, hasFocus ->
        if ((definition.type == "currency" || definition.type == "percentage") && view is EditText) {
            val textValue = view.text.toString()
            if (!textValue.isBlank()) try {
                // The value is normalised when focus changes either way. For example, "$1,234.5"
                // becomes 1234.5 and is shown as "1,234.50", with US grouping and decimal
                // separators. Unparseable text is left as typed.
                val doubleValue = textValue.replace("[,$%]".toRegex(), "").toDouble()
                view.setText(decimalFormat.format(doubleValue))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val hasError = !error.isNullOrBlank()
        // The helper line is shown only while focused and free of errors, the same rule the error
        // setters apply.
        helperView?.visibility = if (!hasFocus || hasError) GONE else VISIBLE
    }

    private fun createDateTouchListener(def: CustomFormFieldDef) = if (def.type == "date") object : View.OnTouchListener {
        private var downX = 0f
        private var downY = 0f
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        // Because it always returns true, the edit text's own touch handling never runs, so a tap
        // opens the picker rather than placing a cursor.
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event != null) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        val upX = event.x
                        val upY = event.y
                        // A tap counts only if the finger moved no more than the touch slop on
                        // both axes; with a slop of 8 px, down at (10,10) and up at (15,20) moves
                        // 10 px vertically, so no picker opens.
                        if (v != null && isWithinTouchSlop(downX, upX, downY, upY)) {
                            showDatePicker(v)
                            v.performClick() // Required for accessibility
                        }
                    }
                }
            }
            // This is a virtual picker, always say we consumed the touch.
            return true
        }

        private fun isWithinTouchSlop(startX: Float, endX: Float, startY: Float, endY: Float) = !(abs(startX - endX) > touchSlop || abs(startY - endY) > touchSlop)

        private fun showDatePicker(view: View) {
            DateInputDialog(context).apply {
                // Uses the same pattern that dateFormat later parses, matching the hint added by
                // labelFor.
                attachTo(view, "MM-dd-yyyy")
                setHeader(definition.description)
                show()
            }
        }
    } else null

    /**
     * Only "phone" and "ssn" get a formatter; other types return null and nothing is added.
     */
    private fun createFormatWatcher(def: CustomFormFieldDef, editText: TextInputEditText) = when (def.type) {
        "phone" -> PhoneNumberFormattingTextWatcher()
        "ssn"   -> DashFormatWatcher(editText)
        else    -> null
    }

    private fun helperTextOf(def: CustomFormFieldDef) = def.description

    /**
     * For types not listed, the capitalize setting is compared case-insensitively, so "Sentence"
     * capitalizes sentences, "NONE" adds no flag, and null or any other value capitalizes words.
     */
    private fun inputTypeFor(def: CustomFormFieldDef) = when (def.type) {
        "ssn" -> InputType.TYPE_CLASS_NUMBER
        "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        "phone", "currency", "percentage" -> InputType.TYPE_CLASS_PHONE
        "integer", "zip" -> InputType.TYPE_CLASS_NUMBER
        "date" -> InputType.TYPE_CLASS_DATETIME
        else -> when (def.capitalize?.lowercase(Locale.getDefault())) {
            "sentence" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            "none" -> InputType.TYPE_CLASS_TEXT
            else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        }
    }

    private fun labelFor(def: CustomFormFieldDef) = when (def.type) {
        "date" -> "${def.title} (MM-dd-yyyy)"
        else   -> def.title
    }

    /**
     * Returns a message for the first failed rule or null when valid; it does not set the error
     * itself. The typed checks return before the generic checks, so ssn, zip, date, email and
     * phone text never reaches them.
     */
    fun validate(): String? {
        if (!definition.isEditable) return null
        val textValue = editText.text.toString()

        // Specific validation for phone, ssn, zip, date and email.
        when (definition.type) {
            "ssn" -> {
                return if (textValue.isBlank() && definition.isRequired) editText.context.getString(R.string.required)
                else if (textValue.isNotBlank() && !ssnPattern.matcher(textValue).matches()) editText.context.getString(R.string.invalid_ssn)
                else null // validate
            }
            "zip" -> {
                return if (textValue.isBlank() && definition.isRequired) editText.context.getString(R.string.required)
                else if (textValue.isNotBlank() && !zipPattern.matcher(textValue).matches()) editText.context.getString(R.string.invalid_zip_code)
                else null // validate
            }
            "date" -> {
                return if (textValue.isBlank() && definition.isRequired) editText.context.getString(R.string.required)
                else if (textValue.isNotBlank()) {
                    val valueDate = GregorianCalendar.getInstance()
                    try {
                        val date = dateFormat.parse(textValue)
                        // A null result is handled as a parse failure so both cases give the same
                        // message, e.g. "abc" yields invalid_or_missing_date.
                        if (date == null) throw ParseException("", 0)
                        valueDate.time = date
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        return editText.context.getString(R.string.invalid_or_missing_date)
                    }
                    return when {
                        // min and max are years, and 0 turns a bound off. With min 1900 a date in
                        // 1899 reports "after 1899", the last year still disallowed. Text that
                        // does not parse as a date has already been refused above.
                        definition.min > 0 && valueDate[Calendar.YEAR] < definition.min -> editText.context.getString(R.string.date_after, definition.min - 1)
                        definition.max > 0 && valueDate[Calendar.YEAR] > definition.max -> editText.context.getString(R.string.date_before, definition.max + 1)
                        else -> null // done
                    }
                } else null // blank
            }
            "email" -> {
                return if (textValue.isBlank() && definition.isRequired) editText.context.getString(R.string.required)
                else if (textValue.isNotBlank() && !emailPattern.matcher(textValue).matches()) editText.context.getString(R.string.invalid_email)
                else null // validated
            }
            "phone" -> {
                return if (textValue.isBlank() && definition.isRequired) editText.context.getString(R.string.required)
                else if (textValue.isNotBlank() && !phonePattern.matcher(textValue).matches()) editText.context.getString(R.string.invalid_phone_number)
                else null // validated
            }
        }

        // Generic validation based on the type of text input.
        if (definition.isRequired && textValue.isBlank()) {
            // Blank and required fields are an error
            return editText.context.getString(R.string.required)
        }
        // The when matches the whole input type, so the length branch is reached only for text
        // fields whose capitalize setting is "none". The number branch serves "integer" and the
        // phone-class branch serves "currency" and "percentage".
        if (textValue.isNotBlank()) {
            // Non-blank fields need better validation
            when (editText.inputType) {
                InputType.TYPE_CLASS_TEXT -> return if (definition.max != 0 && textValue.length > definition.max) {
                    editText.context.getString(R.string.value_too_long)
                } else if (textValue.length < definition.min) {
                    editText.context.getString(R.string.value_too_short)
                } else null
                // For an integer field with max 100, "150" gives must_not_exceed and "12a" throws
                // and gives must_be_valid_number.
                InputType.TYPE_CLASS_NUMBER -> try {
                    val intValue = textValue.toInt()
                    return when {
                        definition.max != 0 && intValue > definition.max -> editText.context.getString(R.string.must_not_exceed, definition.max)
                        intValue < definition.min                        -> editText.context.getString(R.string.must_be_greater_than, definition.min)
                        else                                             -> null // integer type, valid
                    }
                } catch (e: NumberFormatException) {
                    return editText.context.getString(R.string.must_be_valid_number)
                }
                InputType.TYPE_CLASS_PHONE -> try {
                    // Grouping commas, dollar signs and percent signs are removed first, so
                    // "$1,500" is checked as 1500.0.
                    val doubleValue = textValue.replace("[,$%]".toRegex(), "").toDouble()
                    return when {
                        definition.max != 0 && doubleValue > definition.max -> editText.context.getString(R.string.must_not_exceed, definition.max)
                        doubleValue < definition.min                        -> editText.context.getString(R.string.must_be_greater_than, definition.min)
                        else                                             -> null // double type, valid
                    }
                } catch (e: NumberFormatException) {
                    return editText.context.getString(R.string.must_be_valid_number)
                }
            }
        }
        // Also reached for non-blank text whose input type matches none of the branches above.
        return null // blank field is valid but not required
    }

    /**
     * Reads the live edit text, not the value the field was created with.
     */
    val text: String
        get() = editText.text.toString()

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // Runs during the superclass constructor while helperView is still null, hence the safe
        // call.
        helperView?.visibility = if (errorText.isNullOrBlank() && hasFocus()) VISIBLE else GONE
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        // Disabling errors brings the helper back only if the field has focus.
        helperView?.visibility = if (!enabled && hasFocus()) VISIBLE else GONE
    }

    /**
     * Inserts dashes as digits are typed: "123" becomes "123-" and "123-45" becomes "123-45-",
     * with the cursor moved to the end.
     */
    class DashFormatWatcher(et: EditText) : TextWatcher {
        private var dashDeleted = false
        private var isFormatting = false
        private val editText = et

        /**
         * This fires before every edit whose old text ends in a dash, whether typing or deleting.
         * Deleting the dash from "123-" leaves "123", and the skipped pass keeps the dash from
         * being added straight back.
         */
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            // Text ending in a dash: skip the next formatting pass.
            if (charSequence.isNotEmpty() && charSequence[charSequence.length - 1] == '-') {
                dashDeleted = true
            }
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            // setText below re-enters this watcher; isFormatting sends that nested call to the
            // else branch, where it only resets dashDeleted.
            if (!isFormatting && !dashDeleted) {
                isFormatting = true
                val numChars = editable.toString().length
                // Only the exact lengths 3 and 6 trigger a dash, so pasted or pre-dashed text of
                // other lengths is left as is.
                if (numChars == 3 || numChars == 6) {
                    // Append a dash after the third and sixth characters.
                    editText.setText("${editText.text}-")
                    editText.setSelection(editText.text?.length ?: 0)
                }
                isFormatting = false
            } else {
                dashDeleted = false
            }
        }
    }

    companion object {
        /**
         * Dashes between the groups are optional, so "123-45-6789" and "123456789" both match.
         */
        private val ssnPattern   = Pattern.compile("^[0-9,X]{3}-*[0-9,X]{2}-*[0-9]{4}$")
        /**
         * Five digits, optionally followed by a space or hyphen and four more, as in "12345-6789".
         */
        private val zipPattern   = Pattern.compile("\\d{5}([ \\-]\\d{4})?")
        /**
         * Accepts forms such as "(555) 123-4567", "555.123.4567" and "5551234567"; matches()
         * requires the whole text to fit.
         */
        private val phonePattern = Pattern.compile("^[(]?([0-9]{3})[)]?[-]?[.]?[ ]?([0-9]{3})[-]?[.]?[ ]?([0-9]{4})$")
        private val emailPattern     = Pattern.compile("^[_A-Za-z0-9-]+(.[_A-Za-z0-9-]+)*(\\d+[A-Za-z0-9-]+)?@[A-Za-z0-9]+(.[A-Za-z0-9-]+)*$")
        /**
         * One formatter is shared by every instance; SimpleDateFormat is not thread-safe, so date
         * validation should stay on a single thread.
         */
        private val dateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.US)
        /**
         * Fixed US symbols make output independent of the device locale; with at least two and at
         * most three decimals, 7 prints as "7.00" and 2.12345 as "2.123".
         */
        val decimalFormat = DecimalFormat("#,##0.###", DecimalFormatSymbols(Locale.US)).apply {
            this.minimumFractionDigits = 2
        }
    }
}
