/*
 * Feeds a form spinner from either plain choice strings or option objects; when options is
 * non-empty, it takes precedence. The closed spinner shows the selected label. A blank label is
 * replaced with a dimmed "None selected", which gets error colours only when the field is required
 * and setUserSelected(true) has been called before the redraw. Dropdown rows show the label with a
 * left spacer whose width is scaled from the matching indentation entry. indexOf maps a stored
 * value back to a position.
 */
package app.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.ralmetia.loans.client.s__27013.R.id as ViewIds
import app.json2.dpToPx
import app.json2.lazyColor
import app.json2.lazyDrawable
import app.loanform.CustomFormFieldOptions
import com.ralmetia.loans.client.s__27013.R

internal class FormSpinnerAdapter(
    private val context: Context,
    choices: List<String>?,
    private val options: List<CustomFormFieldOptions>?,
    private val required: Boolean,
    private val indentations: List<Int>? = null,
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Options take precedence over choices, and an option without a label becomes "", which
     * getView shows as the placeholder.
     */
    private val labels = if (options.isNullOrEmpty()) {
        choices?.toList() ?: emptyList()
    } else {
        options.map { it.label ?: "" }
    }
    /**
     * This starts false, so a blank required field is not shown as an error until the user has
     * made a selection.
     */
    private var userSelected = false

    private val errorColor by context.lazyColor(R.color.error_red)
    private val normalColor by context.lazyColor(R.color.main_fg)
    private val errorBackground by context.lazyDrawable(R.drawable.spinner_background_error)
    private val normalBackground by context.lazyDrawable(R.drawable.spinner_background)

    /**
     * When options exist, this matches option values, not labels. For example, with values [a, b]
     * and labels [A, B], indexOf("b") is 1 and indexOf("B") is -1.
     */
    fun indexOf(s: String): Int {
        val values = if (options.isNullOrEmpty()) {
            labels
        } else {
            options.map { it.value }
        }
        return values.indexOf(s)
    }

    fun setUserSelected(userSelected: Boolean) {
        this.userSelected = userSelected
    }

    override fun getCount(): Int {
        return labels.size
    }

    /**
     * Returns a String in choice mode and a CustomFormFieldOptions in option mode, so callers must
     * handle both types.
     */
    override fun getItem(position: Int): Any {
        return if (options.isNullOrEmpty()) {
            labels[position]
        } else {
            options[position]
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view = convertView
            ?: inflater.inflate(R.layout.custom_form_spinner_header, parent, false)

        val textView = view.requireViewById<TextView>(sdk.pendo.io.R.id.text)
        var label = labels[position]

        if (label.isNullOrBlank()) {
            textView.alpha = .5f

            // Error styling needs both flags, so an optional field never shows red for an empty
            // selection.
            if (required && userSelected) {
                applyStyle(textView, true)
            } else {
                applyStyle(textView, false)
            }

            label = "None selected"

        } else {
            // Non-blank labels always get normal colours and background, whatever the required
            // flag.
            applyStyle(textView, false)
        }

        textView.text = label

        return view
    }

    private fun applyStyle(textView: TextView, value: Boolean) {
        if (value) {
            textView.setTextColor(errorColor)
            textView.background = errorBackground
        } else {
            textView.setTextColor(normalColor)
            textView.background = normalBackground
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: inflater.inflate(R.layout.custom_form_spinner_item, parent, false)
        view.requireViewById<TextView>(ViewIds.dropDownText).text = labels[position]
        val indentationView = view.requireViewById<View>(ViewIds.indentation)
        // Each indentation level is 20 passed through dpToPx, so level 2 becomes 40. Zero,
        // negative, missing or out-of-range entries give width 0.
        indentationView.layoutParams = indentationView.layoutParams.apply {
            width = indentations?.getOrNull(position)?.let {
                if (it > 0) (it * 20f).dpToPx(context.resources)
                else 0
            } ?: 0
        }
        return view
    }
}
