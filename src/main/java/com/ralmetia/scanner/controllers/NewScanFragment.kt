/*
 * Shows a single-choice dialog for picking the scan filter before a new document scan starts, then
 * opens the scanner or its tips screen. newInstance packs the document name, contact, recommended
 * filter, assignment and folder into the arguments and shows the dialog at once. onCreateDialog
 * reads them back into a ScanPage and a lazily built Document. FilterAdapter draws the options,
 * handles row taps itself and sends each new filter value through a subject that updates the
 * ScanPage. On OK, analytics are logged and both objects are written into the intent for the next
 * activity.
 */
package com.ralmetia.scanner.controllers

import javax.inject.Inject
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import app.contacts3.ContactRef
import app.di.AppInjector
import app.document.Document
import app.document.DocumentFilter
import app.document.ScanPage
import app.loan.Folder
import app.prefs.AppPrefKey
import app.prefs.PrefKey
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.scanner.utils.ScannerUtils

class NewScanFragment : SNDialogFragment() {
    /**
     * Collects the directory and filter type that reach the scanner activity through the intent.
     */
    private val scanData = ScanPage()
    /**
     * Built on first access from selectedFolder and docName, so those two must be read from the
     * arguments before anything touches docRequest; onCreateDialog first touches it right after
     * reading both.
     */
    private val docRequest: Document by lazy {
        Document.createFromFolder(selectedFolder, docName)
    }
    private lateinit var docName: String
    private var selectedFolder: Folder? = null
    /**
     * The recommended filter from the arguments, or null when none was given; it is kept apart
     * from scanData so the analytics can tell whether the final choice matches the recommendation.
     */
    private var filterId: Int? = null
    private lateinit var adapter: FilterAdapter
    @Inject
    lateinit var scannerUtils: ScannerUtils
    @Inject
    lateinit var prefs: Preferences

    companion object {
        fun newInstance(
            fm: FragmentManager,
            docName: String = "",
            contactRef: ContactRef? = null,
            recommendedFilter: DocumentFilter? = null,
            assignmentId: String? = null,
            folder: Folder? = null
        ): NewScanFragment {
            return NewScanFragment().apply {
                arguments = Bundle().apply {
                    putString("DOC_NAME", docName)
                    if (contactRef != null) putParcelable("CONTACT_ID", contactRef)
                    // Only the colorMode integer of the recommendation is stored, and it is later
                    // used directly as the filter value.
                    if (recommendedFilter != null) putInt("FILTER_ID", recommendedFilter.colorMode)
                    if (assignmentId != null) putString("ASSIGNMENT_ID", assignmentId)
                    if (folder != null) putParcelable("SELECTED_FOLDER", folder)
                }
                // The dialog is shown as part of creation, so callers need not call show
                // themselves.
                show(fm, "NewScan")
            }
        }
    }

    override fun inject(component: AppInjector) {
        component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection happens here so scannerUtils and prefs are set before the arguments are read
        // below.
        inject(GlobalApplication.component)

        arguments?.apply {
            selectedFolder = getParcelable("SELECTED_FOLDER")
            docName = this.getString("DOC_NAME") ?: ""

            scanData.fileDir = scannerUtils.docsDirectory
            docRequest.contact = getParcelable("CONTACT_ID")
            selectedFolder?.loanId?.guid?.apply { docRequest.loanId = this }
            selectedFolder?.loanAppId?.guid?.let { docRequest.loanAppGuid = it }
            // The filter is only set when a recommendation was passed; otherwise scanData keeps
            // its own default filter type.
            if (containsKey("FILTER_ID")) {
                filterId = this.getInt("FILTER_ID")
                scanData.setFilterType(getInt("FILTER_ID"))
            }

            if (containsKey("ASSIGNMENT_ID"))
                docRequest.assignmentId = getString("ASSIGNMENT_ID")
        }
        // The adapter starts on the option whose value equals scanData.filterType and falls back
        // to the first option when none matches.
        adapter = FilterAdapter(requireContext(), FilterOption.buildOptions(scanData.filterType),
                scanData.filterType
        )
        // Keeps scanData in step with every row tap; the adapter only emits when the selection
        // actually changes.
        adapter.selectionSubject.subscribe { filter ->
            scanData.setFilterType(filter)
        }

        // The single-choice listener is null because each row sets its own click listener in
        // FilterAdapter.getView.
        return AlertDialog.Builder(activity, R.style.AlertDialog_BlackOptions)
                .setTitle(R.string.scanner_doc_choice_title)
                .setSingleChoiceItems(adapter, adapter.selectedIndex, null)
                .setPositiveButton(R.string.basic_ok) { _, _ ->
                    // Analytics
                    val data = Bundle().apply {
                        putInt("value", scanData.filterType)
                        putString("filter_type_doc_name", docRequest.name)
                        putBoolean("filter_type_no_recommendation", filterId == null)
                        // Example: with a recommendation of 3, picking the gray row (value 2) logs
                        // false; with no recommendation, the current filter is compared with the
                        // value at the selected row.
                        putBoolean("filter_type_used_recommendation", scanData.filterType == (filterId ?: adapter.getFilterValueAt(adapter.selectedIndex)))
                    }

                    // Only the first upload event is recorded, and an existing value is left as it
                    // is.
                    if (prefs.getPref(AppPrefKey.CURRENT_DOC_UPLOAD_EVENT) == null) {
                        prefs.setPref(AppPrefKey.CURRENT_DOC_UPLOAD_EVENT, "SCAN_chose_take_picture")
                    }
                    logUtils.logEventBundle("SCAN_chose_take_picture", data)

                    // End analytics
                    val intent = Intent(activity, when {
                        // Users who have not yet seen the tips go to ScannerTipsActivity first.
                        prefs.getFlag(PrefKey.HAS_SEEN_SCANNER_TIPS) -> AbstractScannerActivity.activityClass
                        else -> ScannerTipsActivity::class.java
                    })
                    // Both objects travel as intent extras, which is how the next activity gets
                    // the filter, directory and document details.
                    scanData.writeToIntent(intent)
                    docRequest.putIntoIntent(intent)

                    startActivity(intent)
                    dismiss()
                }
                .setNegativeButton(R.string.basic_cancel) { _, _ ->
                    dismiss()
                }
                .create()
    }

    /**
     * Lists the filter options with a radio button each and tracks the selected position itself
     * instead of relying on the list's own choice state.
     */
    private class FilterAdapter(context: Context, private val options: Array<FilterOption>, initialFilter: Int?): BaseAdapter() {
        private val inflater = LayoutInflater.from(context)
        val selectionSubject = io.reactivex.subjects.PublishSubject.create<Int>()
        /**
         * Example: an initialFilter of 2 maps to index 2 (gray), while null or an unmatched value
         * gives index 0.
         */
        var selectedIndex = initialFilter?.run { indexOfFilter(this) } ?: 0
            private set

        override fun getItem(position: Int) = options[position]
        override fun getItemId(position: Int) = position.toLong()
        override fun getCount() = options.size

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the recycled row when one is given, so every field below must be reset for
            // the current position.
            val newConvertView = convertView ?: inflater.inflate(R.layout.single_choice_subtitled, parent, false)
            val currentOption = getItem(position)

            newConvertView.findViewById<TextView>(R.id.title).apply {
                text = context.getString(currentOption.titleRes)
            }

            newConvertView.findViewById<TextView>(R.id.subTitle).apply {
                // Rows without a subtitle hide the view with GONE so it takes no space.
                if (currentOption.subtitleRes != null) {
                    text = context.getString(currentOption.subtitleRes)
                    visibility = View.VISIBLE
                } else visibility = View.GONE

            }

            newConvertView.findViewById<RadioButton>(R.id.radio).apply {
                isChecked = position == selectedIndex
                // Not clickable, so taps reach the row's click listener, which is the only path
                // that changes the selection.
                isClickable = false
            }

            newConvertView.setOnClickListener {
                selectIndex(position)
            }

            return newConvertView
        }

        /**
         * Returns the newly selected filter value, or null when the tapped row was already
         * selected, in which case nothing is emitted or redrawn.
         */
        fun selectIndex(index: Int): Int? {
            if (selectedIndex != index) {
                selectedIndex = index
                // Redraws all rows so that only the new position has its radio checked.
                notifyDataSetChanged()
                getFilterValueAt(index).apply {
                    selectionSubject.onNext(this)
                    return this
                }
            }
            return null
        }

        fun getFilterValueAt(index: Int): Int {
            val newOption = options[index]
            return newOption.filterValue
        }

        // Position of the option with the given filter, or the first option if none matches
        fun indexOfFilter(filter: Int) =
                options.indexOfFirst { it.filterValue == filter }.takeIf {
                    // indexOfFirst gives -1 when nothing matches; for example, filter 5 against
                    // the values 1, 3 and 2 yields -1 and thus index 0.
                    it != -1
                } ?: 0

    }

    private class FilterOption(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int?, val filterValue: Int) {
        companion object {
            /**
             * The list order differs from the filter values: positions 0, 1 and 2 carry the values
             * 1, 3 and 2, so choosing the black-and-white row at index 1 yields 3.
             */
            fun buildOptions(filter: Int) = arrayOf(
                    FilterOption(R.string.scanner_color, R.string.scanner_color_subtitle, 1),
                    FilterOption(R.string.scanner_b_w, R.string.scanner_b_w_subtitle, 3),
                    FilterOption(R.string.scanner_gray, R.string.scanner_gray_subtitle, 2)
            )
        }
    }
}
