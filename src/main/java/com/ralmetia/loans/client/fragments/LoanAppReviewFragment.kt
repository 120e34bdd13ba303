/*
 * Shows a read-only summary of a loan form as a vertical list. rebuildItems walks the form's
 * phases and visible pages and flattens them into phase headers, page titles, field title/value
 * rows and a divider after each page, then hands that list to ReviewAdapter. The adapter keeps the
 * full list plus a set of collapsed phases and displays only the rows outside those phases,
 * animating changes with DiffUtil. Clicking a phase header toggles that set, while page and field
 * rows are forwarded through onPhasePage to the host activity. Rows are rebuilt whenever the
 * observed form changes, so the adapter has to be installed before observation starts.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.SlideFadeItemAnimator as ReviewItemAnimator
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import app.di.AppInjector
import app.json2.lazyDrawable
import app.json2.makeInvisible
import app.json2.resolveLabel
import app.json2.show
import app.api2.ViewIds
import app.loan.LoanAppViewModel
import app.loan.LoanReference
import app.loanform.LoanForm
import app.loanform.NotificationViewModel
import app.menu.ItemDiffCallback
import app.loans.injection2.PhasePageListener

class LoanAppReviewFragment : SNFragment(), PhasePageListener {
    companion object {
        /**
         * A null or negative phase is not stored, so rebuildItems later reads the default -1 and
         * lists every phase.
         */
        fun newInstance(loanAppId: LoanReference, phase: Int? = null): LoanAppReviewFragment {
            val fragment = LoanAppReviewFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("abstract_loan_id", loanAppId)
                if(phase != null && phase >= 0) {
                    putInt("PHASE_EXTRA", phase)
                }
            }
            return fragment
        }
    }

    val loanAppViewModel by activityViewModels<NotificationViewModel>()
    val reviewViewModel by activityViewModels<LoanAppViewModel>()

    // Items shown in the review list
    sealed class ReviewItem {
        abstract val phase: Int
        data class PhaseItem(
            override val phase: Int,
            val title: String,
            val subTitle: String
        ) : ReviewItem()

        // A page of a phase. Clicking one navigates to that page.
        data class PageItem(
            override val phase: Int,
            val page: Int,
            val title: String,
            val isValidPage: Boolean
        ) : ReviewItem()

        // Show the filled field values
        data class FieldItem(
            override val phase: Int,
            val page: Int,
            val title: String,
            val value: String
        ) : ReviewItem()

        // Divider after each page
        data class DividerItem(override val phase: Int, val page: Int) : ReviewItem()
    }

    sealed class ReviewViewHolder(
        val rootView: View
    ) : RecyclerView.ViewHolder(rootView) {
        // Header of a phase; clicking it collapses or expands the phase
        class PhaseViewHolder(
            view: View,
            private val collapseHandler: (phase: Int, expanded: Boolean) -> Unit
        ) : ReviewViewHolder(view) {
            /**
             * True while this phase's rows are hidden: the adapter adds the phase to
             * collapsedPhases when this flag turns true, and bind reseeds it from that set, so a
             * recycled holder never keeps a stale state.
             */
            private var expanded = false

            private val arrowUpIcon by lazyDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp)
            private val arrowDownIcon by lazyDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp)

            private fun setExpanded(value: Boolean) {
                expanded = value
                // The down arrow is shown while the flag is true, that is, while the phase's rows
                // are hidden.
                rootView.findViewById<ImageView>(ViewIds.phaseArrow).setImageDrawable(if (expanded) arrowDownIcon else arrowUpIcon)
            }

            private fun onHeaderClick(holder: PhaseViewHolder, item: ReviewItem.PhaseItem, view: View) {
                // The flag is flipped here first, so the arrow updates at once even if the header
                // row itself is not rebound after the adapter refilters.
                holder.setExpanded(!holder.expanded)
                holder.collapseHandler(item.phase, holder.expanded)
            }

            fun bind(item: ReviewItem.PhaseItem, expanded: Boolean) {
                rootView.findViewById<TextView>(ViewIds.phaseTitle).text = item.title
                // A blank subtitle hides the view with makeInvisible, which appears to keep its
                // space rather than collapse it, since invisible views still take part in layout.
                if (!item.subTitle.isNullOrBlank()) {
                    val subTitle = rootView.findViewById<TextView>(ViewIds.phaseSubtitle)
                    subTitle.text = item.subTitle
                    subTitle.show()
                } else {
                    rootView.findViewById<TextView>(ViewIds.phaseSubtitle).makeInvisible()
                }

                setExpanded(expanded)
                // The listener is replaced on every bind because the holder is recycled, so it
                // must capture the item currently shown.
                rootView.setOnClickListener { onHeaderClick(this, item, it) }
            }
        }

        // A page in the phase
        class PageViewHolder(
            view: View,
            private val navigator: PhasePageListener
        ) : ReviewViewHolder(view) {
            private fun onPageClick(holder: PageViewHolder, item: ReviewItem.PageItem, view: View) {
                holder.navigator.onPhasePage(item.phase, item.page)
            }

            fun bind(item: ReviewItem.PageItem) {
                rootView.findViewById<TextView>(ViewIds.pageTitle).text = item.title
                // Only allow clicks on valid pages
                if(item.isValidPage) {
                    rootView.isClickable = true
                    rootView.setOnClickListener { onPageClick(this, item, it) }
                } else {
                    rootView.isClickable = false
                    rootView.setOnClickListener(null)
                }
            }
        }

        class FieldViewHolder(
            view: View,
            private val navigator: PhasePageListener
        ) : ReviewViewHolder(view) {
            private fun onFieldClick(holder: FieldViewHolder, item: ReviewItem.FieldItem, view: View) {
                holder.navigator.onPhasePage(item.phase, item.page)
            }

            fun bind(item: ReviewItem.FieldItem) {
                rootView.findViewById<TextView>(ViewIds.fieldTitle).text = item.title
                rootView.findViewById<TextView>(ViewIds.fieldValue).text = item.value
                // Clicking a field opens the page that holds it, the same target as its page row.
                rootView.setOnClickListener { onFieldClick(this, item, it) }
            }
        }

        class DividerViewHolder(view: View) : ReviewViewHolder(view) {
            fun bind() {
            }
        }
    }

    class ReviewAdapter(
        private val inflater: LayoutInflater,
        private val navigator: PhasePageListener
    ) : RecyclerView.Adapter<ReviewViewHolder>() {
        /**
         * This set is never cleared by setItems, so a phase stays collapsed when the form is
         * rebuilt.
         */
        private val collapsedPhases = mutableSetOf<Int>()

        private var allItems = listOf<ReviewItem>()
        /**
         * Starts as the same empty list, so the first diff reports every row as an insertion.
         */
        private var visibleItems = allItems

        fun setItems(newItems: List<ReviewItem>) {
            allItems = newItems
            applyFilter()
        }

        private fun applyFilter() {
            val newItems = allItems.filter {
                // Phase headers always stay visible so a collapsed phase can be expanded again.
                // For example, [Phase0, Page0/0, Field, Divider, Phase1, Page1/0] with phase 0
                // collapsed becomes [Phase0, Phase1, Page1/0].
                it is ReviewItem.PhaseItem || it.phase !in collapsedPhases
            }
            val diff = DiffUtil.calculateDiff(ItemDiffCallback(visibleItems, newItems))
            // visibleItems must be swapped before dispatching, because the dispatched
            // notifications can make RecyclerView call getItemCount and onBindViewHolder against
            // the new list.
            visibleItems = newItems
            diff.dispatchUpdatesTo(this)
        }

        private fun togglePhase(phase: Int, newExpanded: Boolean) {
            // A true newExpanded adds the phase to collapsedPhases, hiding its rows. This matches
            // the PhaseViewHolder flag meaning.
            if (newExpanded) collapsedPhases.add(phase) else collapsedPhases.remove(phase)
            applyFilter()
        }

        override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
            // The casts hold because each holder type is created from the view type that
            // getItemViewType derives from the same position.
            when (holder) {
                is ReviewViewHolder.PhaseViewHolder -> holder.bind(visibleItems[position] as ReviewItem.PhaseItem, visibleItems[position].phase in collapsedPhases)
                is ReviewViewHolder.PageViewHolder -> holder.bind(visibleItems[position] as ReviewItem.PageItem)
                is ReviewViewHolder.FieldViewHolder -> holder.bind(visibleItems[position] as ReviewItem.FieldItem)
                is ReviewViewHolder.DividerViewHolder -> holder.bind()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
            // The numbers must match getItemViewType; any value other than 0, 1 or 2, including 3,
            // produces a divider.
            return when (viewType) {
                0 -> { // Phase
                    val phaseView = inflater.inflate(R.layout.custom_form_phase_summary, parent, false)
                    ReviewViewHolder.PhaseViewHolder(phaseView) { newPhase, expanded -> togglePhase(newPhase, expanded) }
                }

                1 -> { // Page header
                    val pageView = inflater.inflate(R.layout.custom_form_page_summary, parent, false)
                    ReviewViewHolder.PageViewHolder(pageView, navigator)
                }

                2 -> { // FieldInfo
                    val fieldView = inflater.inflate(R.layout.custom_form_field_summary, parent, false)
                    ReviewViewHolder.FieldViewHolder(fieldView, navigator)
                }

                else -> { // Divider
                    val pageDividerView = inflater.inflate(R.layout.custom_form_page_divider, parent, false)
                    ReviewViewHolder.DividerViewHolder(pageDividerView)
                }
            }
        }

        override fun getItemCount(): Int = visibleItems.size

        override fun getItemViewType(position: Int): Int {
            return when (val item = visibleItems[position]) {
                is ReviewItem.PhaseItem -> 0
                is ReviewItem.PageItem -> 1
                is ReviewItem.FieldItem -> 2
                is ReviewItem.DividerItem -> 3
            }
        }

        companion object
    }

    private fun rebuildItems(form: LoanForm) {
        val items = mutableListOf<ReviewItem>()
        // When arguments are missing, or PHASE_EXTRA was not stored by newInstance, the value is
        // -1, which means all phases.
        val phaseParam = arguments?.getInt("PHASE_EXTRA", -1) ?: -1
        val specificPhase = phaseParam >= 0
        for (phase in 0 until form.phaseCount) {
            if (specificPhase && (phaseParam != phase)) continue
            val loanApps = reviewViewModel.loanApps
            // For example, a two-phase form with no phase argument gets a header for each phase
            // that has a matching entry in reviewViewModel.loanApps. With phase 1 passed, only
            // phase 1's pages are listed and no header is added. A phase with no matching entry
            // gets no header, so it cannot be collapsed.
            if (!specificPhase && form.phaseCount > 1) {
                // Phase headers only when all phases of a multi-phase form are listed
                loanApps.find { it.value == phase }?.let { loanApp ->
                    items += ReviewItem.PhaseItem(phase, loanApp.label.resolveLabel(requireContext()), loanApp.subLabel)
                }
            }

            val pageCount = form.getPageCount(phase)
            for (page in 0 until pageCount) {
                val pageDefinition =  form.getPageDef(phase, page)
                // Hidden pages contribute no page, field or divider rows at all.
                val visible = form.isPageVisible(pageDefinition)
                if(visible) {
                    // Page title
                    items += ReviewItem.PageItem(phase, page, pageDefinition.instructions, visible)
                    // Fields of the page; unknown fields are skipped
                    val fieldItems = pageDefinition.fields.mapNotNull { fieldKey ->
                        val field = form.findFieldDefinition(fieldKey) ?: return@mapNotNull null
                        // multi_choice values are joined with joinToString's default ", "
                        // separator. For agreement and boolean fields, only the presence of a
                        // value is shown, as "Yes" or "No", and the stored value itself is not
                        // displayed.
                        when (field.type) {
                            "multi_choice" -> ReviewItem.FieldItem(phase, page, field.title, form.getValues(fieldKey).joinToString())
                            "agreement", "boolean" -> ReviewItem.FieldItem(phase, page, field.title, if (form.hasValue(fieldKey)) "Yes" else "No")
                            else -> ReviewItem.FieldItem(phase, page, field.title, form.getString(fieldKey))
                        }
                    }
                    items += fieldItems
                    items += ReviewItem.DividerItem(phase, page)
                }
            }
        }
        // If the view is gone or its list has no ReviewAdapter, the built rows are discarded
        // silently.
        val adapter = view?.findViewById<RecyclerView>(ViewIds.reviewList)?.adapter as? ReviewAdapter ?: return
        adapter.setItems(items)
    }

    override fun inject(appComponent: AppInjector) {
        // Hands the fragment to the dependency injector for its members.
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.custom_form_review_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(ViewIds.reviewList).apply {
            itemAnimator = ReviewItemAnimator()
            // The fragment acts as the navigator, so page and field clicks reach onPhasePage
            // below.
            adapter = ReviewAdapter(LayoutInflater.from(requireContext()), this@LoanAppReviewFragment)
            layoutManager = LinearLayoutManager(view.context).apply { orientation = LinearLayoutManager.VERTICAL }
        }

        // The adapter is set up above before observation starts, because rebuildItems returns
        // without doing anything when the adapter is missing. A null form leaves the current rows
        // unchanged.
        loanAppViewModel.observeSelectedItem(this) { form ->
            form?.let { rebuildItems(it) }
        }
    }

    override fun onPhasePage(phase: Int?, page: Int) {
        (activity as? PhasePageListener)?.onPhasePage(phase, page)
    }
}
