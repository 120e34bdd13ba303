/*
 * Builds the contents of a loan-list filter drawer from filter definitions fetched through
 * loanFiltersRepo, and writes every user choice back to that repo. loadFilters starts the flow.
 * Once definitions arrive, buildFilterViews empties the section container and adds an ordering
 * section, then the sorting sections, then the filter sections, each inflated from layouts and
 * wired with click listeners. Every click ends in applyFilter or clearFilter, which store the
 * change under the current LoanListType and then refresh the reset button's enabled state and the
 * active-filter count sent to countListener. The last built source and that build's reset button
 * are kept in fields, which the drawer open and close callbacks read.
 */
package com.ralmetia.loans.client.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.drawerlayout.widget.DrawerLayout

import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.loans.client.app.R

import javax.inject.Inject

import app.loan.CustomLoanFiltersResponse
import app.loan.FilterSection
import app.loan.LoanFilter
import app.loan.LoanFilter.BoolLoanFilter
import app.loan.LoanFilter.FolderLoanFilter
import app.loan.LoanFilter.MilestoneLoanFilter
import app.loan.LoanFilter.SortingFilter
import app.loan.LoanListType
import app.loans.LoanFiltersRepo
import app.loans.UiHelper

/**
 * Acts as its own drawer listener. Every constructor skips injection and listener registration in
 * edit mode, so in a layout preview loanFiltersRepo stays uninitialised and no filter method may
 * be called.
 */
class SNFilterDrawer : SNDrawerLayout, DrawerLayout.DrawerListener {
    @Inject
    lateinit var loanFiltersRepo: LoanFiltersRepo
    /**
     * Maps view ids to views found by findViewCached. Entries are never removed, so they stay
     * valid only while the views with those ids are not replaced.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Receives the number of active filters computed by notifyCountListener after each build,
     * apply and clear; while null, no count is delivered.
     */
    var countListener:  ((Int) -> Unit)? = null

    /**
     * Reset button of the first non-empty filter section in the latest build. It stays null until
     * some build has such a section, and until then updateResetButton does nothing.
     */
    private var resetButton: Button? = null
    /**
     * Set by buildFilterViews and used by getCachedFilters as its default, so drawer open and
     * close act on the list that was built last.
     */
    private var source = LoanListType.LOANS // Default source
    private var resetPending: Boolean = true // True until the reset button of the current build is set up

    constructor(context: Context) : super(context){
        if (!isInEditMode) {
            GlobalApplication.component.inject(this)
            addDrawerListener(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        if (!isInEditMode) {
            GlobalApplication.component.inject(this)
            addDrawerListener(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        if (!isInEditMode) {
            GlobalApplication.component.inject(this)
            addDrawerListener(this)
        }
    }

    /**
     * Gives outside callers the same full reload as loadFilters, with no extra steps.
     */
    fun refreshFilters(source: LoanListType){
        loadFilters(source)
    }

    fun scrollToTop() {
        // Looked up through the cache, so the scroll view must exist in this drawer's layout under
        // filterScroll.
        val scrollView = findViewCached<ScrollView>(R.id.filterScroll)

        scrollView.smoothScrollTo(0, 0)
    }

    /**
     * EntryPoint of class, which fetches the filters and then calls [onFiltersLoaded]
     * */
    fun loadFilters(source: LoanListType) {
        // The subscription result is not kept, so a load cannot be cancelled here. A second call
        // while one is pending gets its own callbacks, and each success rebuilds the sections
        // again.
        loanFiltersRepo.getFilterDefinitions().subscribe(
            { this.onFiltersLoaded(source, it) },
            { this.onFiltersError(it) }
        )
    }

    private fun createRadioButton(text: String): RadioButton {
        val radioButton = RadioButton(context)
        // -2 is the WRAP_CONTENT value for both width and height. The button drawable is set from
        // a transparent colour resource, so only the text shows.
        radioButton.layoutParams = RadioGroup.LayoutParams(-2, -2)
        radioButton.text = text
        radioButton.setButtonDrawable(UiHelper.getDrawable(context, R.color.transparent))
        return radioButton
    }

    /**
     * Sends one "LOAN_FILTER_select" event per stored filter, with the bundle built according to
     * filterType. Filters of any other type, such as "Loan Folder", send nothing. Sorting filters
     * log their keyValue and map key; Bool filters log the key with ":TRUE" when trueChecked and
     * ":FALSE" otherwise.
     */
    private fun logFilterSelections(filters: Map<String, LoanFilter>) {
        for (selectedFilterKv in filters.entries) {
            val filterType = selectedFilterKv
                .value
                .filterType
            when (filterType) {
                "Sorting" -> {
                    val toLogSorting = Bundle()
                    val keyValue = selectedFilterKv.value.keyValue
                    toLogSorting.putString("loan_filter_value", keyValue)
                    toLogSorting.putString("loan_filter_key", selectedFilterKv.key)
                    logUtils.logEventBundle("LOAN_FILTER_select", toLogSorting)
                }
                "Bool" -> {
                    val toLogBool = Bundle()
                    // The cast assumes any filter whose filterType is "Bool" is a BoolLoanFilter;
                    // a mismatch throws ClassCastException while the drawer is closing.
                    val boolLoanFilter: BoolLoanFilter = selectedFilterKv.value as BoolLoanFilter
                    if (boolLoanFilter.trueChecked) {
                        toLogBool.putString("loan_filter_key", selectedFilterKv.key + ":TRUE")
                    } else {
                        toLogBool.putString("loan_filter_key", selectedFilterKv.key + ":FALSE")
                    }
                    logUtils.logEventBundle("LOAN_FILTER_select", toLogBool)
                }
                "Milestone" -> {
                    val toLogMilestone = Bundle()
                    val milestoneLoanFilter = selectedFilterKv.value as MilestoneLoanFilter
                    // Only milestone entries whose value is true are written into the bundle.
                    for (selectedMilestoneKv in milestoneLoanFilter.milestonesSelected.entries) {
                        if (selectedMilestoneKv.value) {
                            toLogMilestone.putString(
                                "loan_filter_value",
                                selectedMilestoneKv.key
                            )
                        }
                    }
                    toLogMilestone.putString("loan_filter_key", selectedFilterKv.key)
                    logUtils.logEventBundle("LOAN_FILTER_select", toLogMilestone)
                }
            }
        }
    }

//  Callbacks:

    private fun onFiltersLoaded(source: LoanListType, customLoanFiltersResponse: CustomLoanFiltersResponse) {
        // The map returned is the one read from the repo before the sections were added, so the
        // reset button and count here come from that map. The sections' own applyFilter calls have
        // already refreshed both from the repo's results during the build.
        val filters = buildFilterViews(source, customLoanFiltersResponse)
        updateResetButton(filters)
        notifyCountListener(filters)
    }

    private fun onFiltersError(throwable: Throwable) {
        // Errors are shown only when the drawer lives in an SNAppCompatActivity. In any other
        // context the failure is dropped with no report or message, and the previous sections stay
        // as they were.
        if (context is SNAppCompatActivity) {
            logUtils.reportError(throwable)
            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateResetButton(filters: Map<String, LoanFilter>) {
        resetButton?.let {
            // Enabled when at least one Bool filter is stored, or a milestone filter has at least
            // one true selection. Sorting, ordering and folder filters alone leave it disabled.
            // Example: {ASCENDING_DESCENDING: sorting, M: milestone {A:false}} gives false; adding
            // any Bool filter gives true.
            it.isEnabled = filters.values.any { filter ->
                (filter is BoolLoanFilter) || (filter is MilestoneLoanFilter && filter.milestonesSelected.values.any { selected -> selected })
            }
        }
    }

    private fun clearFilter(source: LoanListType, filterKey: String){
        // Removes filterKey for source in the repo. When the repo returns null, nothing on screen
        // is refreshed, so the button and count keep their old values.
        val filters = loanFiltersRepo.removeFilter(source, filterKey)
        filters?.let {
            updateResetButton(it)
            notifyCountListener(it)
        }

    }


    private fun applyFilter(source: LoanListType, filterKey: String, filter: LoanFilter){
        // Stores filter under filterKey, replacing any filter already there, then refreshes from
        // the map the repo returns. A null return skips the refresh, as in clearFilter.
        val filters = loanFiltersRepo.putFilter(source, filterKey, filter)
        filters?.let {
            updateResetButton(it)
            notifyCountListener(it)
        }
    }

    private fun buildFilterViews(source: LoanListType, customLoanFiltersResponse: CustomLoanFiltersResponse): Map<String,LoanFilter> {
        // Both fields must be set before any section is added, since addFilterSections reads
        // resetPending to choose the first section that gets the reset button.
        this.source = source
        resetPending = true

        // A null result for this source yields only the ordering section, because both later
        // adders return at once on null.
        val uFilters = customLoanFiltersResponse.filtersFor(source)
        // Stored filters for source, or an empty map when there is no live data yet; in that case
        // every section falls back to defaults from the definitions.
        val filters = loanFiltersRepo.getLiveFilters(source)?.value?:mapOf()

        // Clearing first keeps repeated loads from stacking duplicate sections.
        findViewCached<LinearLayout>(R.id.filterSections).removeAllViews()
        addOrderingSection(source, filters)
        addSortingSections(uFilters?.sortingOptions, filters, source)
        addFilterSections(uFilters?.filteringOptions, filters, source)
        return filters
    }

    /**
     Reloads the filters when sorting filters exist for [source].
     */
    private fun resetFilters(source: LoanListType) {
        // Nothing is reloaded when the repo has no sorting filters for source. Otherwise the whole
        // drawer is rebuilt from fresh definitions through loadFilters.
        val sorts = loanFiltersRepo.getSortingFilters(source)
        if (sorts != null) {
            loadFilters(source)
        }
    }

    /**
     * Ordering = Ascending vs Descending filter
     * */
    private fun addOrderingSection(source: LoanListType, filters: Map<String, LoanFilter>) {
        val orderingSectionView = LayoutInflater.from(context).inflate(R.layout.filter_drawer_section, this, false)
            // Uses the stored ordering filter, or defaultSortingFilter when none is stored. A
            // value of another LoanFilter type stored under this key makes the cast throw.
            val currentFilter:SortingFilter = filters
                .getOrElse("ASCENDING_DESCENDING") { defaultSortingFilter }
                    as SortingFilter
        // Setting orderings title
        orderingSectionView.findViewById<TextView>(R.id.sectionTitle)!!
            .setText(R.string.loan_filters_ordering_options)

        val optionParent = LayoutInflater.from(context).inflate(R.layout.filter_drawer_segmented_item, this, false)
        val ascendingText = context.getString(R.string.ascending)
        val ascendingBtn = createRadioButton(ascendingText)

        // Both handlers derive their new filter from currentFilter as captured at build time.
        // Switching several times therefore always starts from that same filter and changes only
        // its sort type.
        ascendingBtn.setOnClickListener { view: View ->
            onAscendingSelected(
                source,
                currentFilter,
                view
            )
        }

        val descendingText = context.getString(R.string.descending)
        val descendingBtn = createRadioButton(descendingText)

        descendingBtn.setOnClickListener { view: View ->
            onDescendingSelected(source, currentFilter, view)
        }

        optionParent.findViewById<SegmentedGroup>(R.id.segmentedGroup)!!.addView(ascendingBtn)
        optionParent.findViewById<SegmentedGroup>(R.id.segmentedGroup)!!.addView(descendingBtn)
        orderingSectionView.findViewById<LinearLayout>(R.id.sectionContent)!!.addView(optionParent)

        val scrollUpButton = orderingSectionView.findViewById<ImageButton>(
            R.id.sectionImageButton)!!
        // The ordering section is the only one whose image button is shown and wired, here to
        // scroll the drawer back to the top.
        scrollUpButton.visibility = View.VISIBLE
        scrollUpButton.setOnClickListener{ view: View ->
            onScrollToTopClicked(view)
        }

        optionParent.findViewById<SegmentedGroup>(R.id.segmentedGroup)!!.updateButtons()
        orderingSectionView.invalidate()
        findViewCached<LinearLayout>(R.id.filterSections).addView(orderingSectionView)
        // Any sortType other than "Ascending" checks the descending button, so an unknown value is
        // shown as descending.
        if (currentFilter.sortType == "Ascending") {
            ascendingBtn.setChecked(true)
        } else {
            descendingBtn.setChecked(true)
        }
        // Writes the shown filter back, so the repo is given an ASCENDING_DESCENDING entry on
        // every build, even when only the default was used. This also refreshes the reset button
        // and count.
        applyFilter(source, "ASCENDING_DESCENDING", currentFilter)
    }

    private fun onAscendingSelected(source: LoanListType, currentFilter: SortingFilter, view: View?){
        applyFilter(source, "ASCENDING_DESCENDING", currentFilter.withSortType("Ascending"))
    }

    private fun onDescendingSelected(source: LoanListType, currentFilter: SortingFilter, view: View){
        applyFilter(source, "ASCENDING_DESCENDING", currentFilter.withSortType("Descending"))
    }

    private fun onScrollToTopClicked(view: View){
        findViewCached<ScrollView>(R.id.filterScroll).smoothScrollTo(0, 0)
    }

    private fun addFilterSections(filterSections: List<FilterSection>?, filters: Map<String, LoanFilter>, source: LoanListType) {
        // A null list means the definitions have no filtering options for this source; sections
        // with no filters are skipped below.
        if (filterSections == null) return
        for (filterSection in filterSections) {
            val typeContentLoad: Boolean = !filterSection.filters.isEmpty()
            if (typeContentLoad) {
                val filterSectionView = LayoutInflater.from(context).inflate(R.layout.filter_drawer_section, this, false)
                // resetPending is true only until the first non-empty filter section of this build
                // takes the reset button. Later sections keep theirs hidden, and only one reset
                // listener is wired per build.
                if (resetPending) {
                    resetPending = false
                    resetButton = filterSectionView.findViewById(R.id.resetButton)
                    resetButton?.visibility = VISIBLE
                    // The listener keeps the source of this build, not whatever source is current
                    // when it is clicked.
                    resetButton?.setOnClickListener { view: View -> onResetClicked(source, view) }
                    updateResetButton(filters)
                }
                filterSectionView.findViewById<TextView>(R.id.sectionTitle)!!.text = filterSection.sectionTitle
                val currentSection = filterSectionView.findViewById<LinearLayout>(R.id.sectionContent)!!
                for (type in filterSection.filters) {
                    when (type.filterType) {
                        "Bool" -> {
                            // The stored filter wins over the definition; when none is stored, the
                            // definition supplies the labels and checked states. A stored filter
                            // of another type under this key makes the cast throw.
                            val filter: BoolLoanFilter = filters.getOrElse(type.keyValue) { type } as BoolLoanFilter
                            val trueItem = LayoutInflater.from(context).inflate(R.layout.filter_drawer_boolean_item, this, false)
                            val trueCheckBox = trueItem.findViewById<CheckBox>(R.id.itemCheckBox)!!
                                trueCheckBox.isChecked = (filter.trueChecked)
                                // Tapping anywhere on the row forwards to the check box with
                                // performClick, which toggles it and runs the shared listener
                                // below, so row taps and box taps behave alike.
                                trueItem.setOnClickListener { view: View -> onTrueRowClicked(trueCheckBox, view) }
                                val trueCheckBoxText = trueItem.findViewById<TextView>(R.id.itemLabel)!!
                                trueCheckBoxText.text = (filter.trueLabel)
                                val falseItem = LayoutInflater.from(context).inflate(R.layout.filter_drawer_boolean_item, this, false)
                                val falseCheckBox = falseItem.findViewById<CheckBox>(R.id.itemCheckBox)!!
                                falseCheckBox.isChecked = (filter.falseChecked)
                                falseItem.setOnClickListener { view: View -> onFalseRowClicked(falseCheckBox, view) }
                                val falseCheckBoxText = falseItem.findViewById<TextView>(R.id.itemLabel)!!
                                falseCheckBoxText.text = (filter.falseLabel)
                                // One listener serves both boxes and reads both states at click
                                // time, so onBoolChanged always sees the pair as currently shown.
                                val listener =  View.OnClickListener { view: View -> onBoolChanged(filter, trueCheckBox, falseCheckBox, source, view) }
                                trueCheckBox.setOnClickListener(listener)
                                falseCheckBox.setOnClickListener(listener)
                                currentSection.addView(trueItem)
                                currentSection.addView(falseItem)
                            }

                        "Loan Folder" -> {
                            val filterFolder: FolderLoanFilter = filters.getOrElse(type.keyValue) { type } as FolderLoanFilter
                            // One copy per folder filter, shared by every check box of that
                            // filter. Each click adds to or removes from this same set rather than
                            // starting again from the stored filter.
                            val folderSelections = filterFolder.foldersSelected.toMutableMap()
                            for (folder in filterFolder.folders) {
                                val item = LayoutInflater.from(context).inflate(R.layout.filter_drawer_boolean_item, this, false)
                                val checker = item.findViewById<CheckBox>(R.id.itemCheckBox)!!
                                // Setting isChecked afterwards does not call this click listener,
                                // so building the row stores nothing.
                                checker.setOnClickListener { view: View -> onFolderChanged(checker, folderSelections, folder, source, filterFolder, view) }
                                // Only an explicit true counts as checked; folders that are absent
                                // or false start unchecked.
                                checker.isChecked = filterFolder.foldersSelected[folder] == true
                                item.findViewById<TextView>(R.id.itemLabel)!!.text = (folder)
                                item.findViewById<LinearLayout>(R.id.itemRow)!!.setOnClickListener { view: View -> onFolderRowClicked(checker, view) }
                                currentSection.addView(item)
                            }
                        }
                        "Milestone" -> {
                            val filterMilestone: MilestoneLoanFilter = filters.getOrElse(type.keyValue) { type } as MilestoneLoanFilter
                            // Shared by all check boxes of this milestone filter in the same way
                            // as folderSelections above.
                            val responseSelectedSelections = filterMilestone.milestonesSelected.toMutableMap()
                            for (milestone in filterMilestone.milestones) {
                                val item = LayoutInflater.from(context).inflate(R.layout.filter_drawer_boolean_item, this, false)
                                val checker = item.findViewById<CheckBox>(R.id.itemCheckBox)!!
                                checker.setOnClickListener { view: View ->
                                    onMilestoneChanged(
                                        checker,
                                        responseSelectedSelections, milestone, source, filterMilestone, view
                                    )
                                }
                                // Only an explicit true counts as checked; milestones that are
                                // absent or false start unchecked.
                                checker.isChecked = filterMilestone.milestonesSelected[milestone] == true
                                item.findViewById<TextView>(R.id.itemLabel)!!.text = (milestone)
                                item.findViewById<LinearLayout>(R.id.itemRow)!!.setOnClickListener { view: View -> onMilestoneRowClicked(checker, view) }
                                currentSection.addView(item)
                            }
                        }
                    }
                }
                // The section is attached only after all its rows are built.
                findViewCached<LinearLayout>(R.id.filterSections).addView(filterSectionView)
            }
        }
    }

    /**
     * Disables the button at once. It is enabled again by the next updateResetButton call, which
     * comes from a rebuild, a filter change or the drawer opening.
     */
    private fun onResetClicked(source: LoanListType, view: View){
        resetFilters(source = source)
        resetButton?.isEnabled = false
    }

    private fun onTrueRowClicked(trueCheckBox: CheckBox, view: View){
        trueCheckBox.performClick()
    }

    private fun onFalseRowClicked(falseCheckBox: CheckBox, view: View){
        falseCheckBox.performClick()
    }

    /**
     * Example: true box checked and false box unchecked gives (true, false), which is applied.
     * Both checked or both unchecked clears the filter, so a Bool filter is stored only while
     * exactly one box is checked.
     */
    private fun onBoolChanged(boolLoanFilter: BoolLoanFilter, trueCheckBox: CheckBox, falseCheckBox: CheckBox, source: LoanListType, view: View){
        val newFilter = boolLoanFilter.withChecked(
            trueCheckBox.isChecked,
            falseCheckBox.isChecked
        )
        val sel = Pair(newFilter.trueChecked, newFilter.falseChecked)
        if (sel == Pair(true, false) || sel == Pair(false, true)) {
            applyFilter(source, newFilter.keyValue, newFilter)
        } else {
            clearFilter(source, newFilter.keyValue)
        }
    }

    /**
     * Example: with selections {A:true}, unchecking A empties the map and the filter is cleared;
     * checking B then gives {B:true}, and filterMilestone with that map is stored. Unchecked
     * entries are removed rather than kept as false.
     */
    private fun onMilestoneChanged(checker: CheckBox, responseSelectedSelections: MutableMap<String, Boolean>, mString: String, source: LoanListType, filterMilestone: MilestoneLoanFilter, view: View){
        if (checker.isChecked) {
            responseSelectedSelections[mString] = true
        } else {
            responseSelectedSelections.remove(mString)
        }
        if (responseSelectedSelections.isNotEmpty()) {
            applyFilter(source, filterMilestone.keyValue, filterMilestone.withMilestonesSelected(
                responseSelectedSelections
            ))
        } else {
            clearFilter(source, filterMilestone.keyValue)
        }
    }

    private fun onMilestoneRowClicked(checker: CheckBox, view: View){
        checker.performClick()
    }

    /**
     * Works the same way as onMilestoneChanged, but for folders. Folder filters add nothing to the
     * count and do not enable the reset button.
     */
    private fun onFolderChanged(checker: CheckBox, responseSelectedSelections: MutableMap<String, Boolean>, mString: String, source: LoanListType, filterFolder: FolderLoanFilter, view: View){
        if (checker.isChecked) {
            responseSelectedSelections[mString] = true
        } else {
            responseSelectedSelections.remove(mString)
        }
        if (responseSelectedSelections.isNotEmpty()) {
            applyFilter(source, filterFolder.keyValue, filterFolder.withFoldersSelected(
                responseSelectedSelections
            ))
        } else {
            clearFilter(source, filterFolder.keyValue)
        }
    }

    private fun onFolderRowClicked(checker: CheckBox, view: View){
        checker.performClick()
    }


    private fun addSortingSections(sortingFilters: List<FilterSection>?, filters: Map<String, LoanFilter>, source: LoanListType) {
        if (sortingFilters == null) return
        for (sorterSection in sortingFilters) {
            val notEmpty: Boolean = !sorterSection.filters.isEmpty()
            if (notEmpty) {
                //save current filter before adding any options to filterSectionsView
                val current = filters[sorterSection.sectionKey]
                val filterSectionView = LayoutInflater.from(context).inflate(R.layout.filter_drawer_section, this, false)
                // Setting section title
                filterSectionView.findViewById<TextView>(R.id.sectionTitle)!!.text = sorterSection.sectionTitle

                val option = LayoutInflater.from(context).inflate(R.layout.filter_drawer_segmented_item, this, false)

                var toCheck: RadioButton? = null
                // Example: with options A, B, C and B stored, only B becomes toCheck and nothing
                // is written. With nothing stored, or a stored key matching none of them, A is
                // chosen and applied under sectionKey.
                for (filterIdx in sorterSection.filters.indices) {
                    val sortingFilter = sorterSection.filters[filterIdx]
                    // The cast assumes every filter in a sorting section is a SortingFilter; any
                    // other type throws.
                    val optionRdButtonName = (sortingFilter as SortingFilter).labelName

                    // Create radioButton
                    val optionRdButton = createRadioButton(optionRdButtonName)
                    optionRdButton.setOnClickListener { view: View -> onSortingOptionSelected(source, sorterSection, sortingFilter, view) }

                    // If filter was previously selected, checking exactly that filter
                    if (current == null || current.keyValue != sortingFilter.keyValue) {
                        // If no filter was selected. -> Selecting default (that is first one).
                        if (filterIdx == 0 && sorterSection.filters.none { it.keyValue == current?.keyValue }) {
                            toCheck = optionRdButton
                            applyFilter(source, sorterSection.sectionKey, sortingFilter)
                        }
                    } else {
                        toCheck = optionRdButton
                    }

                    option.findViewById<SegmentedGroup>(R.id.segmentedGroup)!!.addView(optionRdButton)
                }

                option.findViewById<SegmentedGroup>(R.id.segmentedGroup)!!.updateButtons()
                filterSectionView.findViewById<LinearLayout>(R.id.sectionContent)!!.addView(option)

                findViewCached<LinearLayout>(R.id.filterSections).addView(filterSectionView)
                // The check is set only after the section is in the container, and at most one
                // button per section is checked.
                toCheck?.setChecked(true)
            }
        }
    }

    private fun onSortingOptionSelected(source: LoanListType, sorterSection: FilterSection, sortingFilter: LoanFilter, view: View?){
        // Replaces the section's stored filter with the chosen option under sectionKey, the same
        // key used when the first option is applied as the default.
        applyFilter(source, sorterSection.sectionKey, sortingFilter)
    }

    /**
     * Example: one Bool filter plus a milestone filter {A:true, B:false, C:true} gives 1 + 2 = 3.
     * Sorting and folder filters add 0, and an empty map gives 0.
     */
    fun notifyCountListener(filters: Map<String, LoanFilter>) {
        countListener?.invoke(
            filters.values.sumOf { filter ->
                when (filter.filterType) {
                    "Bool" -> 1
                    "Milestone" -> (filter as MilestoneLoanFilter).milestonesSelected.let { if (it.isNotEmpty()) it.values.count { selected -> selected } else 0 }
                    else -> 0
                }
            }
        )
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerClosed(drawerView: View) {
        // Logs only when the repo has live filters for the last built source.
        getCachedFilters()?.let { logFilterSelections(it)}
    }

    override fun onDrawerOpened(drawerView: View) {
        // Re-evaluates the button each time the drawer opens, so a button disabled by reset
        // reflects the stored filters again.
        getCachedFilters()?.let { updateResetButton(it) }
    }

    companion object {
        /** The milestone and folder check boxes' click handling, for the Java click listeners (app.ui.binding). */
        @JvmStatic
        fun handleMilestoneClick(checkBox: CheckBox, filters: MutableMap<String, Boolean>, key: String, drawer: SNFilterDrawer,
                                 state: LoanListType, callback: MilestoneLoanFilter, view: View) =
            drawer.onMilestoneChanged(checkBox, filters, key, state, callback, view)

        @JvmStatic
        fun handleFolderClick(checkBox: CheckBox, filters: MutableMap<String, Boolean>, key: String, drawer: SNFilterDrawer,
                              state: LoanListType, callback: FolderLoanFilter, view: View) =
            drawer.onFolderChanged(checkBox, filters, key, state, callback, view)

        /**
         * Fallback used by addOrderingSection when no ordering filter is stored. Its sort type is
         * "Descending", so the descending button starts checked.
         */
        private val defaultSortingFilter =
            SortingFilter(
                "ASCENDING_DESCENDING",
                "Sorting",
                "ASCENDING_DESCENDING",
                "Descending"
            )
    }

    /**
     * Returns null when the repo has no live data for source or its value is not yet set.
     */
    fun getCachedFilters(source: LoanListType = this.source): Map<String, LoanFilter>?{
        return loanFiltersRepo.getLiveFilters(source = source)?.value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

}
