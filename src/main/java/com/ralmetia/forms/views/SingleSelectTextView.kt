/*
 * Shows one choice from a form field definition as a button; tapping it opens a dialog that lists
 * the choices, and picking one puts its label on the button and shows or hides the "other" text
 * input. bindDefinition fills the list, wires the dialog and restores the saved answer from the
 * LoanForm. It must run before selected is read, since selected uses the lateinit def. Stored
 * answers are option values, while the button shows labels: bind maps value to label and selected
 * maps label back to value.
 */
package com.ralmetia.forms.views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import app.ui.binding2.SingleSelectDialogBinding
import app.ui.binding2.SingleSelectTextBinding
import app.ui.binding2.TextItemBinding
import com.ralmetia.loans.client.s__27013.R
import app.json2.hasValue
import app.json2.lazyColor
import app.json2.lazyDrawable
import app.loanform.CustomFormFieldDef
import app.loanform.LoanForm

class SingleSelectTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = SingleSelectTextBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var def: CustomFormFieldDef
    private val errorColor by context.lazyColor(R.color.error_red)
    private val normalColor by context.lazyColor(R.color.main_fg)
    /**
     * Lazy delegates resolve these resources on first access, so the drawables load on the first
     * setError call.
     */
    private val errorBackground by context.lazyDrawable(R.drawable.spinner_background_error)
    private val normalBackground by context.lazyDrawable(R.drawable.spinner_background)
    public var shouldValidate = false

    fun bindDefinition(def: CustomFormFieldDef, form: LoanForm) {
        this.def = def
        // With options, the list holds the labels of options whose value is non-null, and a null
        // label becomes "". A position in this list is therefore a position in the filtered
        // options, which is what otherIndex is compared with.
        val choices = if (def.options.isNullOrEmpty()) {
            def.choices
        } else {
            def.options.filter { option -> option.value != null }.map { option -> option.label.orEmpty() }
        }
        // Without an editable flag no click listener is set, so the field is display-only.
        if (def.isEditable.hasValue()) {
            val spinnerBinding = SingleSelectDialogBinding.inflate(LayoutInflater.from(context), null, false)

            val dialogBuilder = AlertDialog.Builder(context).apply {
                setTitle(R.string.basic_select_one)
                setView(spinnerBinding.root)
                setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
            }
            // One dialog is built per bind and reused by every show and dismiss.
            val dialog = dialogBuilder.create()

            spinnerBinding.singleSelectList.apply {
                // pos is the index into choices. Alpha 1.0 undoes the 0.5 dimming of the
                // placeholder, and the other input appears only when pos equals otherIndex.
                adapter = SearchableListAdapter(this@SingleSelectTextView.context, choices) { pos, item ->
                    binding.singleSelectTextButton.text = item
                    binding.singleSelectTextButton.alpha = 1.0f
                    binding.otherTextLayout.visibility = if (def.otherIndex == pos) View.VISIBLE else View.GONE
                    dialog.dismiss()
                }
            }

            binding.singleSelectTextButton.setOnClickListener {
                dialog.show()
            }

            // Both the button and the whole row open the same dialog.
            binding.root.setOnClickListener {
                dialog.show()
            }
        }

        // With options, the saved string is an option value and is shown as its label. Without
        // options it is shown as-is.
        val savedValue = form.getString(def.key)
        binding.singleSelectTextButton.apply {
            if (savedValue.isBlank()) {
                text = "None selected"
                alpha = 0.5f
            } else {
                var retVal = savedValue
                if (!def.options.isNullOrEmpty()) {
                    val item = def.options.firstOrNull {
                        it.value == savedValue
                    }
                    // Example: options [{value "A", label "Apple"}]. Saved "A" shows "Apple", and
                    // saved "Z" matches nothing, so it shows "None selected".
                    retVal = item?.label ?: "None selected"
                }
                text = retVal
            }
        }
        // otherIndex -1 means the field has no "other" choice.
        if (def.otherIndex != -1) {
            // The other text is restored from otherKey even when the input ends up hidden.
            binding.otherTextInput.setText(form.getString(def.otherKey))
            binding.otherTextLayout.hint = context.getString(R.string.custom_form_other_hint, def.showTextInput.orEmpty())
            // With options, the saved value is matched against option values in the filtered list,
            // so its position lines up with otherIndex; otherwise it is matched against the labels.
            val savedIndex = if (def.options.isNullOrEmpty()) {
                choices.indexOf(savedValue)
            } else {
                def.options.filter { option -> option.value != null }.indexOfFirst { option -> option.value == savedValue }
            }
            binding.otherTextLayout.visibility = if (def.otherIndex != savedIndex) View.GONE else View.VISIBLE
        }
    }

    /**
     * Returns the input's text whether or not the input is visible.
     */
    fun getOtherText(): String {
        return binding.otherTextInput.text.toString()
    }

    /**
     * Reads the button text and maps a matching label back to its option value, taking the first
     * match when labels repeat. Example: "Apple" gives "A", and the placeholder gives "".
     */
    val selected: String
        get() {
            var selected = binding.singleSelectTextButton.text.toString()
            if (def.options.isNotEmpty()) {
                def.options.firstOrNull {
                    it.label == selected
                }?.value?.let {
                    selected = it
                }
            }
            return if (selected == "None selected") "" else selected
        }

    /**
     * A null message clears the error and restores the normal background. Any other message,
     * including the default, shows the error background.
     */
    fun setError(s: String? = "Required") {
        binding.singleSelectTextButton.setError(s)
        setBackground(if (s == null) normalBackground else errorBackground)
    }

    /**
     * Lists the strings in order and reports the clicked row's position and text through
     * itemClicked.
     */
    class SearchableListAdapter(private val context: Context, private val items: List<String>, private val itemClicked: (pos: Int, s: String) -> Unit) : BaseAdapter() {
        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(pos: Int): Any {
            return items[pos]
        }

        @SuppressLint("inflateParams")
        override fun getView(pos: Int, convertView: View?, parent: ViewGroup?): View {
            // convertView is ignored, so each call inflates a new row whose listener holds its own
            // pos.
            val inflater = inflate(context, R.layout.searchable_list_item, null)
            val listItemBinding = TextItemBinding.bind(inflater)
            val item = items[pos]

            listItemBinding.textView.text = item

            inflater.setOnClickListener {
                itemClicked(pos, item)
            }
            return inflater
        }

        /**
         * Row ids are just positions.
         */
        override fun getItemId(pos: Int): Long {
            return pos.toLong()
        }
    }
}
