package com.ralmetia.pricing.controllers

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.json2.lazyColor as colorResources
import app.json2.tintDrawable
import app.pricing.FieldSpinnerAdapter
import app.pricing.QuoteListAdapter
import app.product.Quote
import app.ui.binding2.ObQuoteBinding
import com.ralmetia.loans.client.s__27013.R

/** The displayed pricing quote. */
class OBQuoteFragment : AbstractOBFragment() {

    /* The view binding; assigned when the view is inflated. */
    private lateinit var binding: ObQuoteBinding
    private lateinit var quoteAdapter: QuoteListAdapter
    private lateinit var fieldAdapters: Array<FieldSpinnerAdapter>

    /* The quote data; assigned when the LiveData returns an updated quote. */
    private lateinit var quote: Quote

    /** The color for tinting widgets. */
    private val mainColor: Int by colorResources(R.color.main_fg)

    /** Item animator for the quote list, created on first use. */
    private val itemAnimator by lazy {
        app.animation.ItemAnimator().apply { setDuration(100L) }
    }

    /** Set up one of the filter/sort spinners. */
    private fun setupSpinner(inflated: View, spinnerID: Int, fieldIndex: Int) {
        val spinner = inflated.findViewById<Spinner>(spinnerID)
        spinner.adapter = fieldAdapters[fieldIndex]
        // The listener is cleared before setSelection, so the initial selection cannot call
        // selectField before the quote is set.
        spinner.onItemSelectedListener = null
        // The initial selection equals the spinner's field index, so spinners 0, 1 and 2 start at
        // positions 0, 1 and 2.
        spinner.setSelection(fieldIndex)


        // try to tint spinner filter button
        try {
            // A fresh drawable from constantState is tinted, so the shared background used by
            // other spinners is not changed; any failure is only logged.
            spinner.background.constantState?.newDrawable()?.apply {
                tintDrawable(mainColor, BlendModeCompat.SRC_ATOP)
            }?.also { tinted ->
                spinner.background = tinted
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // quote is lateinit, so a selection before bindQuote would throw; clearing the
                // listener above stops the initial selection from reaching this line.
                quote.selectField(fieldIndex, position)
                binding.productList.adapter.let {
                    (it as? QuoteListAdapter)?.notifyDataSetChanged()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    /** Update the adapters when the quote changes. */
    private fun bindQuote(newQuote: Quote) {
        /* Prepare to show the quote. */
        quote = newQuote
        // fieldAdapters is assigned in onViewCreated before the scenario observer is added, so it
        // exists here.
        fieldAdapters.forEach {
            it.setQuote(newQuote)
        }

        // Sets the adapter which we will use to render and display our quote data!
        quoteAdapter = QuoteListAdapter(
            LayoutInflater.from(getOBActivity()),
            { clickEvent ->
                if (clickEvent.toIneligible) {
                    // navigate to the ineligible screen
                    getOBActivity().navigateQuoteToIneligible()
                } else {
                    // navigate (list > details)
                    getOBActivity().selectScenario(clickEvent.productIndex, clickEvent.scenarioIndex)
                }
            }
        )


        // set the recycler viewContent to display our products and their scenarios
        with(binding.productList) {
            layoutManager = LinearLayoutManager(getOBActivity()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // The second argument is true when the activity is Optimal Blue or the quote has
            // ineligible products.
            quoteAdapter.updateQuote(newQuote, getOBActivity().isOptimalBlue() || newQuote.hasIneligibleProducts())
            adapter = quoteAdapter
            // A new adapter and layout manager are made on each quote update, but the same lazily
            // created animator is reused.
            itemAnimator = this@OBQuoteFragment.itemAnimator
        }
    }

    /**
     * Apply [newText] to the filter query, and disable the item animator unless the query is blank.
     */
    private fun applyFilter(newText: CharSequence) {
        binding.productList.run {
            // Animations are turned off while a filter is active, so rows filtering in and out do
            // not animate.
            itemAnimator = if (newText.isBlank()) this@OBQuoteFragment.itemAnimator else null
        }
        getOBActivity().setSearchText(newText)
    }

    /** Inflate the view. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ObQuoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Create the menu and enable filtering. */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.ob_quote_menu, menu)
        val searchView = menu.findItem(R.id.ob_quote_search)?.actionView
        // Looks up the search field by a library id; if it is not found, the text colour is left
        // unchanged.
        val text = searchView?.findViewById(sdk.pendo.io.R.id.search_src_text) as EditText?
        text?.setTextColor(Color.WHITE)
        (searchView as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit and change both apply the filter, and returning true marks the event as
            // handled.
            override fun onQueryTextSubmit(newText: String?) = true.also {
                newText?.also(::applyFilter)
            }

            override fun onQueryTextChange(newText: String?) = true.also {
                newText?.also(::applyFilter)
            }

        })

        val canRateLock = getOBActivity().canRateLock()
        val canPushLos = getOBActivity().isPushUpdatesToLosEnabled()
        // Edit loan details needs both rate lock and LOS push enabled; if either is off, the item
        // is hidden.
        if (!(canRateLock && canPushLos)) {
            menu.findItem(R.id.edit_loan_details)?.isVisible = false
        }
    }

    /** Respond to the selection of a menu item. */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.edit_loan_details -> true.also {
            getOBActivity().searchWithFlag(true)
        }

        R.id.ob_quote_collapse_all -> true.also {
            binding.productList.adapter.let {
                (it as? QuoteListAdapter)?.collapseAll()
            }
        }

        R.id.ob_quote_expand_all -> true.also {
            binding.productList.adapter.let {
                (it as? QuoteListAdapter)?.expandAllProducts()
            }
        }

        else -> false
    }.let { if (it) super.onOptionsItemSelected(item) else false }

    /** Perform post-view initialization. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        /* Use a slide animation whenever the view is created. */
        val activity = getOBActivity()
        // This overrides the transition for the activity's pending change, not a fragment
        // transaction.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        /* Set up three order fields. */
        fieldAdapters = Array(3) { index ->
            FieldSpinnerAdapter(activity, index)
        }

        // The index must be in 0..2 to match the three adapters created above.
        setupSpinner(view, R.id.ob_field_spinner1, 0)
        setupSpinner(view, R.id.ob_field_spinner2, 1)
        setupSpinner(view, R.id.ob_field_spinner3, 2)

        /* Bind to the quote. */
        activity.scenarioLiveData.observe(viewLifecycleOwner, ::bindQuote)
        activity.logUtils.logEvent("ob_quote_screen_displayed")
        activity.logUtils.logScreen("OB_pricing_results")
    }

    /** Called when this view resumes. */
    override fun onResume() {
        super.onResume()
        /* Use a fade animation whenever the view is resumed. */
        getOBActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

}
