/*
 * Shows a list of choices with checkboxes in a dialog and reports the chosen values through a
 * callback. newInstance packs the choices, the preselected values, the title, the min and max
 * limits and the per-row indent levels into the arguments Bundle. onCreateDialog unpacks them into
 * a MultiChoiceAdapter, which owns the selection set. When a limit is set, the adapter's count
 * callback re-runs validation to update the error text and enable or disable OK. The selection
 * listener must be set on the instance with setOnSelectedListener, because only the other inputs
 * travel in the arguments.
 */
package com.ralmetia.forms.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralmetia.loans.client.s__27013.R.id as ViewIds
import app.json2.DimensionUtils
import app.loanform.CustomFormFieldDef
import com.ralmetia.loans.client.s__27013.R

class MultiSelectDialog : DialogFragment() {

    /**
     * Receives the chosen values when OK is pressed; while it is null, OK only dismisses the
     * dialog.
     */
    private var onSelectedListener: ((Array<String>) -> Unit)? = null

    companion object {
        /**
         * The keys written here are the ones onCreateDialog reads back, and a MAX or MIN of 0
         * turns that limit off in the adapter.
         */
        fun newInstance(fieldDef: CustomFormFieldDef, selected: Array<String>): MultiSelectDialog {
            val frag = MultiSelectDialog()

            val args = Bundle()
            args.putStringArray("CHOICES", fieldDef.getChoicesArray())
            args.putStringArray("SELECTED", selected)
            args.putString("TITLE", fieldDef.title)
            args.putInt("MAX", fieldDef.maxChoices)
            args.putInt("MIN", fieldDef.minChoices)
            // Indent levels are matched to choices by index, and the adapter treats a missing or
            // non-positive entry as no indent.
            args.putIntArray("INDENTATIONS", fieldDef.indentations.toIntArray())
            frag.arguments = args

            return frag
        }
    }

    fun setOnSelectedListener(listener: ((Array<String>) -> Unit)?) {
        onSelectedListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If arguments are absent, these fall back to empty arrays, an empty title and 0 limits,
        // which gives an empty list with no validation.
        val choices: Array<String> = arguments?.getStringArray("CHOICES") ?: arrayOf()
        val selected: Array<String> = arguments?.getStringArray("SELECTED") ?: arrayOf()
        val title: String = arguments?.getString("TITLE") ?: ""
        val max: Int = arguments?.getInt("MAX") ?: 0
        val min: Int = arguments?.getInt("MIN") ?: 0
        val indentations: List<Int> = arguments?.getIntArray("INDENTATIONS")?.toList() ?: emptyList()

        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.multi_select_dialog, null) as LinearLayout
        val adapter = MultiChoiceAdapter(requireContext(), choices, selected, indentations, min, max)
        view.requireViewById<ListView>(ViewIds.choiceList).adapter = adapter

        val okBtn = view.requireViewById<View>(R.id.okBtn) as Button
        okBtn.setOnClickListener {
            val listener = onSelectedListener
            if (listener != null) {
                val listAdapter = view.requireViewById<ListView>(ViewIds.choiceList).adapter as MultiChoiceAdapter
                // The array's order follows the HashSet's iteration order, not the order of the
                // choices.
                val selectedChoices = listAdapter.getSelected().toTypedArray()
                listener.invoke(selectedChoices)
            }
            dismiss()
        }

        val cancelBtn = view.requireViewById<Button>(ViewIds.cancelBtn)
        cancelBtn.setOnClickListener { dismiss() }

        // Validating once up front disables OK when the preselected values already break a limit.
        // For example, min 2 with one preselected value shows the at-least message before any row
        // is touched.
        val msg = adapter.getValidationMessage()
        if (!msg.isNullOrEmpty()) {
            view.requireViewById<TextView>(ViewIds.errorText).apply { text = msg }
            okBtn.isEnabled = false
        } else {
            okBtn.isEnabled = true
            view.requireViewById<TextView>(ViewIds.errorText).apply { text = "" }
        }

        // Without limits, getValidationMessage always returns null, so no listener is registered
        // and OK stays enabled.
        if (max > 0 || min > 0) {
            adapter.setOnCountChangedListener {
                val msg2 = adapter.getValidationMessage()
                if (!msg2.isNullOrEmpty()) {
                    view.requireViewById<TextView>(ViewIds.errorText).apply { text = msg2 }
                    okBtn.isEnabled = false
                } else {
                    okBtn.isEnabled = true
                    view.requireViewById<TextView>(ViewIds.errorText).apply { text = "" }
                }
            }
        }

        return AlertDialog.Builder(activity)
            .setView(view)
            .setTitle(title).create()
            .also {
                // show the soft keyboard when the dialog opens
                it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
    }

    /**
     * Tracks the selection as a set of choice strings rather than positions, so choices with
     * identical text share one checked state.
     */
    @Suppress("UNCHECKED_CAST")
    inner class MultiChoiceAdapter(
        private val context: Context,
        private val choices: Array<String>,
        sel: Array<String>,
        private val indentations: List<Int>,
        private val minSelected: Int,
        private val maxSelected: Int
    ) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Seeded from the preselected values; entries that are not among the choices stay in the
         * set and are returned by getSelected.
         */
        private val selectedChoices: MutableSet<String> = HashSet<String>(choices.size)
        private var onCountChangedListener: ((Int) -> Unit)? = null

        private val selectedCount: Int get() = selectedChoices.size

        init {
            sel.forEach { selectedChoices += it }
        }

        /**
         * Returns the backing set itself, so toggles made later show through in a reference taken
         * earlier.
         */
        fun getSelected(): Set<String> = selectedChoices
        override fun getItemId(position: Int) = position.toLong()
        override fun getCount() = choices.size
        override fun getItem(position: Int): Any = choices[position]

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: inflater.inflate(R.layout.multi_select_line, parent, false)
            val choice = choices[position]

            // calculate how much the indentation for this position
            val indentPixels = if (position < indentations.size && indentations[position] > 0)
                // Each indent level is 20 dp; for example, level 2 gives 40 dp, which
                // DimensionUtils converts to pixels for the spacer width.
                DimensionUtils.dpToPx(indentations[position].toFloat() * 20f, resources) else 0

            // set the left margin for this row.
            view.requireViewById<View>(ViewIds.indentSpacer).layoutParams = (view.requireViewById<View>(ViewIds.indentSpacer))
                .layoutParams.also { it.width = indentPixels }


            // set the text of this row
            val text = view.requireViewById<TextView>(ViewIds.choiceText).apply { text = choice }


            // set the checkbox
            view.requireViewById<CheckBox>(ViewIds.checkBox).apply {
                // by forcing it this way, we can avoid calling onCheckedChanged right when the view gets set up
                setOnCheckedChangeListener(null)
                // The checked state is read from the set every time a recycled row is rebound, so
                // rows keep their selection while scrolling.
                isChecked = choice in selectedChoices
                setOnCheckedChangeListener { _, isChked ->
                    if (isChked)
                        selectedChoices += choice
                    else
                        selectedChoices -= choice

                    // The listener receives the new count, and any exception it throws is printed
                    // and caught, so the set change made above still stands.
                    onCountChangedListener?.run {
                        try {
                            invoke(selectedChoices.size)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }


            // toggle cb and action if user clicks on the label
            text.setOnClickListener {
                // Toggling fires the checked-change listener above, so a label click updates the
                // set and validation exactly like a checkbox tap.
                view.requireViewById<CheckBox>(ViewIds.checkBox).toggle()
            }
            return view
        }

        fun setOnCountChangedListener(f: (Int) -> Unit) {
            onCountChangedListener = f
        }

        /**
         * The minimum is checked before the maximum, and null means no limit is broken. For
         * example, with min 1 and max 3, four choices give the up-to-3 message and zero choices
         * give the at-least-1 message.
         */
        fun getValidationMessage(): String? {
            if (minSelected > 0 || maxSelected > 0) {
                if (minSelected > 0 && selectedCount < minSelected) {
                    return context.getString(R.string.choose_at_least, minSelected)
                } else if (maxSelected > 0 && selectedCount > maxSelected) {
                    return context.getString(R.string.choose_up_to, maxSelected)
                }
            }
            return null
        }
    }
}
