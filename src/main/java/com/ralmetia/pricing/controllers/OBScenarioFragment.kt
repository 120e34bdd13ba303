/*
 * Shows one pricing scenario. When the activity's product live data emits a quote result,
 * bindQuote sets the product label, the overview list and, if present, the adjustments and notes
 * sections, then subscribes for the fee list and fills a fourth list when it arrives. Each list
 * gets a fresh adapter and the same setupList treatment: a vertical linear layout, dividers,
 * nested scrolling off and touches swallowed. The fee progress indicator is shown in onViewCreated
 * and hidden only once the fee request succeeds or fails. The view binding is assigned in
 * onCreateView and is read by the binding and view code, so that code must run after it.
 */
package com.ralmetia.pricing.controllers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import extensions.hide
import extensions.show
import app.product.FeeList
import product.Product
import app.product.ProductFees
import app.product.Quote
import product.QuoteResult
import product.quote
import product.scenario
import app.product.ReasonSummary
import app.ui.binding2.ObScenarioBinding
import com.ralmetia.loans.client.app.R
import ui.form.DataLineAdapter
import ui.form.DataLineViewHolder

class OBScenarioFragment: AbstractOBFragment() {

    private lateinit var binding: ObScenarioBinding

    /**
     * Lists one row per quote field, labelled by the field and valued by the scenario's
     * formatting; it shows nothing until updateOverview has set both the quote and the scenario.
     */
    private inner class OverviewAdapter(context: Context): DataLineAdapter(LayoutInflater.from(context)) {

        private var quote: Quote? = null
        private var scenario: ProductFees? = null

        fun updateOverview(scenario: ProductFees, quote: Quote) {
            this.scenario = scenario
            this.quote = quote
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return quote?.fields?.size ?: 0
        }

        override fun onBindViewHolder(holder: DataLineViewHolder, position: Int) {
            // A row is bound only when both the quote and the scenario are set, although the item
            // count depends on the quote alone.
            quote?.let { theQuote ->
                scenario?.let { theScenario ->
                    val field = theQuote.fields[position]
                    holder.setLabelAndValue(
                        field.label,
                        theScenario.formatField(field)
                    )
                }
            }
        }
    }

    private inner class NotesAdapter(ctx: Context): DataLineAdapter(LayoutInflater.from(ctx)) {

        fun updateProduct(newProduct: Product) {
            // On the first product the note rows are announced as inserted from position 0. Later
            // products replace the data and redraw every row, since the old and new note counts
            // may differ.
            product?: run {
                product = newProduct
                notifyItemRangeInserted(0, newProduct.notes.size)
                return
            }
            this.product = newProduct
            notifyDataSetChanged()
        }

        private var product: Product? = null
        override fun getItemCount(): Int {
            return product?.notes?.size ?: 0
        }

        override fun onBindViewHolder(holder: DataLineViewHolder, position: Int) {
            product?.let { prod ->
                holder.setValue(prod.notes[position])
            }
        }
    }

    private inner class DetailsAdapter(ctx: Context): DataLineAdapter(LayoutInflater.from(ctx)) {

        fun updateDetails(newDetails: FeeList) {
            // The first fee list is stored and its rows are announced as inserted from position 0.
            details?: run {
                details = newDetails
                notifyItemRangeInserted(0, newDetails.count)
                return
            }
            notifyDataSetChanged()
        }

        private var details: FeeList? = null
        override fun getItemCount(): Int {
            return details?.count ?: 0
        }

        override fun onBindViewHolder(holder: DataLineViewHolder, position: Int) {
            details?.let { details ->
                details.getFee(position).let {
                    holder.setLabelAndValue(it.feeLabel, it.feeAmount)
                }
            }
        }
    }

    /**
     * Shows one adjustment: its label in upper case, its value, and one inflated reason line for
     * each reason, placed under the reasons layout.
     */
    private inner class AdjustmentViewHolder(view: View,
                                             private val inflater: LayoutInflater
    ): RecyclerView.ViewHolder(view) {

        fun bindAdjustment(adjustment: ReasonSummary) {
            // Holders are recycled, so reason lines left from an earlier adjustment are removed
            // first; otherwise they would pile up under the new ones.
            reasonsLayout.removeAllViews()
            labelView.text = adjustment.label.uppercase()
            valueView.text = adjustment.value
            adjustment.reasons.forEach { r ->
                val reasonLineView = inflater.inflate(R.layout.ob_adjustment_reason_line, reasonsLayout, false)
                val label = reasonLineView.findViewById<TextView>(R.id.label)
                val value = reasonLineView.findViewById<TextView>(R.id.value)
                label.text = r.label
                value.text = r.value
                reasonsLayout.addView(reasonLineView)
            }
        }

        /**
         * These lookups run as property initialisers when the holder is constructed, so they are
         * ready before bindAdjustment is called.
         */
        private val labelView = view.findViewById<TextView>(R.id.label)
        private val valueView = view.findViewById<TextView>(R.id.value)
        private val reasonsLayout = view.findViewById<LinearLayout>(R.id.reasons)
    }

    private inner class AdjustmentAdapter(ctx: Context): RecyclerView.Adapter<AdjustmentViewHolder>() {

        private val inflater = LayoutInflater.from(ctx)
        private var adjustments = listOf<ReasonSummary>()

        override fun getItemCount(): Int = adjustments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdjustmentViewHolder {
            val view = inflater.inflate(R.layout.ob_adjustment_line, parent, false)
            return AdjustmentViewHolder(view, inflater)
        }

        override fun onBindViewHolder(holder: AdjustmentViewHolder, position: Int) {
            holder.bindAdjustment(adjustments[position])
        }

        fun updateAdjustments(newAdj: List<ReasonSummary>) {
            // An empty current list counts as a first load, and rows are inserted from 0;
            // otherwise the whole list is redrawn. For example, going from no adjustments to 3
            // inserts rows 0 to 2.
            if(adjustments.isEmpty()) {
                adjustments = newAdj
                notifyItemRangeInserted(0, newAdj.size)
            } else {
                adjustments = newAdj
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Runs when the fee request succeeds. The progress indicator is hidden in either case; with
     * zero fees the label is hidden and the list gets no adapter.
     */
    private fun showDetails(details: FeeList) {
        hide(binding.feeProgress)
        if (details.count == 0) {
            hide(binding.feeDetailsLabel)
        } else {
            val feeListView = binding.feeList
            setupList(feeListView)
            val adapter = DetailsAdapter(requireOBActivity())
            adapter.updateDetails(details)
            feeListView.adapter = adapter
            show(binding.feeDetailsLabel)
        }
    }

    /**
     * Looks up the product for the scenario's product id in the quote and binds every section from
     * it. Each call builds new adapters, so a later emission replaces the lists rather than
     * updating them. The fee subscription is handed to addDisposable.
     */
    private fun bindQuote(quote: Quote, scenario: ProductFees) {
        val product = quote.getProductDetails(scenario.productId)

        binding.productLabel.text = product.label

        val overviewListView = binding.overviewList
        setupList(overviewListView)
        val overviewAdapter = OverviewAdapter(requireOBActivity())
        overviewAdapter.updateOverview(scenario, quote)
        overviewListView.adapter = overviewAdapter

        // set adjustments
        val adj = product.adjustments
        // With no adjustments the whole container is hidden instead of showing an empty list.
        if(adj.isEmpty()) {
            hide(binding.adjustmentsContainer)
        } else {
            show(binding.adjustmentsContainer)
            val adjustmentsListView = binding.adjustmentsList
            setupList(adjustmentsListView)
            val adjustmentAdapter = AdjustmentAdapter(requireOBActivity())
            adjustmentAdapter.updateAdjustments(adj)
            adjustmentsListView.adapter = adjustmentAdapter
        }

        // set notes
        if (product.notes.isEmpty()) {
            hide(binding.notesContainer)
        } else {
            val notesView = binding.notesList
            setupList(notesView)
            val notesAdapter = NotesAdapter(requireOBActivity())
            notesAdapter.updateProduct(product)
            notesView.adapter = notesAdapter
            show(binding.notesContainer)
        }

        // get price details
        addDisposable(
            requireOBActivity().getQuoteResult(quote, scenario).subscribe(
                { details ->
                    showDetails(details)
                }, { err ->
                    showError(err)
                }
            )
        )
    }

    /**
     * Handles a failed fee request: the progress indicator is removed and the stack trace is
     * printed. The fee label keeps whatever visibility it already had.
     */
    private fun showError(e: Throwable) {
        binding.feeProgress.visibility = View.GONE
        e.printStackTrace()
    }

    /**
     * The lock-rate action only calls cancelSearch on the activity; the clicked view is not used.
     */
    private fun onLockRateClick(view: View) {
        requireOBActivity().cancelSearch()
    }

    private fun onQuoteLoaded(p: QuoteResult) {
        bindQuote(p.quote, p.scenario)
    }

    private fun setupList(view: RecyclerView) {
        // With nested scrolling off, the enclosing container scrolls the whole page as one piece.
        view.setNestedScrollingEnabled(false)
        // the lists sit inside a scrolling container and must not take touches
        view.setOnTouchListener { v, event -> consumeTouch(v, event) }
        val layoutMan = LinearLayoutManager(requireOBActivity())
        layoutMan.setOrientation(LinearLayoutManager.VERTICAL)
        view.layoutManager = layoutMan
        view.addItemDecoration(DividerItemDecoration(view.context, layoutMan.orientation))
    }

    /**
     * Returning true marks every touch on a list as handled, so the list itself neither scrolls
     * nor reacts to taps.
     */
    private fun consumeTouch(v: View, event: MotionEvent): Boolean {
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The lock menu is added only when the activity allows rate locking. The click is wired to
        // the item's action view, so it fires only if that item has one.
        if(requireOBActivity().canRateLock()) {
            inflater.inflate(R.menu.ob_lock_menu, menu)
            val lockItem = menu.findItem(R.id.lock_rate_button)
            lockItem?.actionView?.setOnClickListener {
                onLockRateClick(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ObScenarioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The indicator stays visible until the fee request answers through showDetails or
        // showError.
        binding.feeProgress.visibility = View.VISIBLE
        val obActivity = requireOBActivity()
        obActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        obActivity.logUtils.logScreen("OB_pricing_details")
        // Observing with the view lifecycle owner stops emissions once the view is destroyed; each
        // emission rebinds the whole screen.
        obActivity.productLiveData.observe(viewLifecycleOwner) { p ->
            onQuoteLoaded(p)
        }
    }

    companion object
}
