/*
 * Lists ineligible products grouped by reason, with pull-to-refresh and a search box. loadProducts
 * subscribes to the activity's quoteLiveData and hands each result to showProducts. showProducts
 * rebuilds one inflated line per group, and each line holds a nested RecyclerView driven by a
 * ReasonAdapter that shows up to three products until expanded. Search text goes through
 * filterProducts, which filters the stored productsState and renders again. Errors stop the
 * refresh spinner before the base class reports them.
 */
package com.ralmetia.pricing.controllers

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.loans.client.s__27013.R
import app.ui.binding2.IneligibleProductsBinding
import kotlin.math.min
import app.product.IneligibleGroup
import app.product.IneligibleResult
import app.product.Product
import app.json2.applyColorScheme as applyStyle

class OBIneligibleProductsFragment : AbstractOBFragment() {

    /**
     * Assigned in onCreateView; every method here reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: IneligibleProductsBinding

    /**
     * Null until the first result arrives; filterProducts does nothing while it is null.
     */
    private var productsState: IneligibleResult? = null

    private fun showProducts(result: IneligibleResult) {
        // This stores the result before rendering. filterProducts passes the same instance back
        // here, and IneligibleResult.filter always starts from its full lists, so a search never
        // narrows the previous one.
        productsState = result
        with(binding) {
            // The spinner started by loadProducts is cleared on every render, including renders
            // triggered by search.
            swipeContainer.isRefreshing = false

            if (result.isEmpty) {
                noProductsMessage.visibility = View.VISIBLE
                ineligibleProductList.visibility = View.GONE
            } else {
                noProductsMessage.visibility = View.GONE
                // Old lines are removed first, so a re-render after a refresh or search replaces
                // them instead of appending.
                ineligibleProductList.removeAllViews()
                ineligibleProductList.visibility = View.VISIBLE

                // Inside this block this is the LayoutInflater, which is why it is passed to
                // ReasonAdapter below.
                inflater@ with(LayoutInflater.from(requireOBActivity())) {
                    for (reason in result.filteredProducts) {
                        val productLine =
                            inflate(
                                R.layout.ob_ineligible_reason_line,
                                binding.ineligibleProductList,
                                false
                            )

                        val title = productLine.findViewById<TextView>(R.id.ob_product_name)
                        title.text = reason.reason

                        val productRecyclerView =
                            productLine.findViewById<RecyclerView>(R.id.scenario_list)
                        // The inner list does not take part in nested scrolling with its parents.
                        productRecyclerView.isNestedScrollingEnabled = false
                        val layoutManager =
                            LinearLayoutManager(requireOBActivity()).apply {
                                setOrientation(LinearLayoutManager.VERTICAL)
                            }
                        val reasonAdapter =
                            ReasonAdapter(
                                this,
                                reason
                            )
                        productRecyclerView.layoutManager = layoutManager
                        productRecyclerView.adapter = reasonAdapter

                        val expandButton = productLine.findViewById<View>(R.id.product_line_expand)
                        // Groups with three products or fewer already show every row, so neither
                        // the expand button nor the title click is wired; for example, two
                        // products give two rows and a hidden button.
                        if (reason.filteredProducts.size <= reasonAdapter.collapsedCount) {
                            expandButton.visibility = View.GONE
                        } else {
                            expandButton.visibility = View.VISIBLE
                            expandButton.setOnClickListener { onExpandClick(expandButton, reasonAdapter, it) }
                            title.setOnClickListener {
                                onProductNameClick(
                                    reasonAdapter,
                                    expandButton,
                                    it
                                )
                            }
                        }

                        binding.ineligibleProductList.addView(productLine)
                    }
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onExpandClick(
        button: View,
        reasonAdapter: ReasonAdapter,
        view: View
    ) {
        // The button hides after one press; only a title click can collapse the list again and
        // bring the button back.
        button.visibility = View.GONE
        reasonAdapter.toggleExpanded()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onProductNameClick(
        reasonAdapter: ReasonAdapter,
        button: View,
        view: View
    ) {
        reasonAdapter.toggleExpanded()
        // Button visibility follows the new state: shown while collapsed, hidden while expanded.
        button.visibility = if (reasonAdapter.isExpanded) View.GONE else View.VISIBLE
    }

    private fun filterProducts(filter: CharSequence) {
        // A search before the first result is ignored.
        val result = productsState ?: return
        showProducts(result.filter(filter))
    }

    @SuppressLint("CheckResult")
    private fun loadProducts() {
        binding.swipeContainer.isRefreshing = true
        // The value returned by subscribe is not kept, as the CheckResult suppression allows;
        // success renders and failure goes to reportError.
        requireOBActivity().quoteLiveData.subscribe(
            { showProducts(it) },
            this::reportError
        )
    }

    override fun reportError(throwable: Throwable?) {
        // Clears the spinner before delegating, so a failed load does not leave it spinning.
        binding.swipeContainer.isRefreshing = false
        super.reportError(throwable)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.ob_ineligible_product_menu, menu)

        val searchView = menu.findItem(R.id.ob_ineligible_search)?.actionView
        // Turns the search field's text white by looking it up by id inside the action view;
        // nothing changes if it is absent.
        searchView?.findViewById<EditText>(sdk.pendo.io.R.id.search_src_text)?.setTextColor(Color.WHITE)

        (searchView as? SearchView)?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Filters on every keystroke; null text is ignored but still reported as handled.
                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let {
                        filterProducts(it)
                    }

                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returns true whether or not the query is null, so a submit is always treated
                    // as handled.
                    return query
                        ?.let {
                            filterProducts(it)
                            true
                        } ?: true
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = IneligibleProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireOBActivity()
        binding.swipeContainer.applyStyle()
        // Pulling down reloads from quoteLiveData; the call below loads once on first display.
        binding.swipeContainer.setOnRefreshListener { loadProducts() }
        loadProducts()
    }

    private class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The title id comes from a library's R class, so the row layout must contain a view with
         * that id.
         */
        private val titleView: TextView = view.findViewById(sdk.pendo.io.R.id.title)

        fun bind(ineligibleProduct: Product) {
            titleView.text = ineligibleProduct.productLabel
        }
    }

    private class ReasonAdapter(
        private val inflater: LayoutInflater,
        private val reason: IneligibleGroup
    ) : RecyclerView.Adapter<ProductViewHolder>() {
        /**
         * Rows shown before expanding, and also the threshold showProducts uses to decide whether
         * to offer the expand button.
         */
        val collapsedCount = 3

        private var expanded = false
        val isExpanded get() = expanded
        override fun getItemCount(): Int {
            // For five products this gives three rows when collapsed and five when expanded; the
            // size is read from filteredProducts on each call.
            return if (expanded) reason.filteredProducts.size else min(
                reason.filteredProducts.size,
                collapsedCount
            )
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ProductViewHolder {
            val productView =
                inflater.inflate(R.layout.ob_ineligible_scenario_line, parent, false)
            return ProductViewHolder(productView)
        }

        override fun onBindViewHolder(
            holder: ProductViewHolder,
            position: Int
        ) {
            // position stays below getItemCount, which never exceeds filteredProducts.size in
            // either state.
            holder.bind(reason.filteredProducts[position])
        }

        /**
         * Only the rows beyond the collapsed count are announced as inserted or removed, starting
         * at min(size, 3) with a count of size minus that. For 7 products this is position 3 and
         * count 4, the rows that actually change.
         */
        fun toggleExpanded() {
            // The flag flips before notifying, so getItemCount already reports the new count when
            // the RecyclerView reacts.
            expanded = !expanded
            if (expanded) {
                notifyItemRangeInserted(
                    min(reason.filteredProducts.size, collapsedCount),
                    reason.filteredProducts.size - min(reason.filteredProducts.size, collapsedCount)
                )
            } else {
                notifyItemRangeRemoved(
                    min(reason.filteredProducts.size, collapsedCount),
                    reason.filteredProducts.size - min(reason.filteredProducts.size, collapsedCount)
                )
            }
        }
    }
}
