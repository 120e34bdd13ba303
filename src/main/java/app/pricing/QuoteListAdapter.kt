/*
 * Turns a Quote into a flat, animated RecyclerView list: a row per product, its scenario rows, an
 * expand row per product, plus an optional no-results row and an optional ineligible button row.
 * setQuote builds the full list in allItems, and filterVisibleItems picks the rows to show from
 * expandedProductIndices. Every expansion change goes through refreshItems, which diffs the old
 * and new visible lists with DiffUtil so that only the changed rows are added or removed. Clicks
 * on rows either toggle a product's expansion inside the adapter or are reported to the caller as
 * ItemClickEvent through clickListener.
 */
package app.pricing

import android.animation.Animator.AnimatorListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.animation.AnimatableHolder
import app.json2.hide
import app.json2.lazyColor
import app.json2.toSpanned as parseHtml
import app.json2.show
import app.product.ProductEvent
import app.product.Quote
import app.ui.binding2.LineAccentFieldsBinding
import app.ui.binding2.SingleTextBinding2
import com.ralmetia.loans.client.s__27013.R
import kotlin.math.absoluteValue

class QuoteListAdapter(private val inf: LayoutInflater, private val clickListener: (ItemClickEvent) -> Unit) : RecyclerView.Adapter<QuoteListAdapter.AnimatedViewHolder>() {
    private var quote: Quote? = null
    private var allItems: List<ProductEvent> = emptyList()
    /**
     * Runs while the adapter is being built, when allItems is still empty, so the loop never
     * reaches isExpanded and the set declared below is not read before it exists.
     */
    private var visibleItems: List<ProductEvent> = filterVisibleItems()
    /**
     * Indices of the products whose collapsible scenarios and expand row are shown. Cleared by
     * setQuote and collapseAll.
     */
    private val expandedProductIndices = mutableSetOf<Int>()

    /**
     * The private constructor lets only the nested holder classes below extend this base. They
     * share one slide-and-fade animation.
     */
    abstract class AnimatedViewHolder private constructor(protected val mainView: View) : ViewHolder(mainView), AnimatableHolder {
        // Places a row a quarter of the root view's width to the right and fully transparent, so
        // animateAdd can slide it back in.
        override fun preAnimateAdd(holder: ViewHolder) {
            holder.itemView.run {
                translationX = rootView.width * .25f
                alpha = 0f
            }
        }

        // Slides the row out to the same quarter-width offset while fading it, over 120 ms at a
        // constant speed. The listener is told when the animation ends.
        override fun animateRemove(holder: ViewHolder, listener: AnimatorListener) {
            holder.itemView.animate().run {
                translationX(holder.itemView.rootView.width * .25f)
                alpha(0f)
                setDuration(120L)
                setInterpolator(LinearInterpolator())
                setListener(listener)
                start()
            }
        }

        // Left empty, so a removal starts from wherever the row currently is.
        override fun preAnimateRemove(holder: ViewHolder) {

        }

        override fun animateAdd(holder: ViewHolder, listener: AnimatorListener) {
            holder.itemView.animate().run {
                translationX(0f)
                alpha(1f)
                setDuration(120L)
                setInterpolator(LinearInterpolator())
                setListener(listener)
                start()
            }
        }

        internal class ProductViewHolder(mainView: View) : AnimatedViewHolder(mainView) {
            fun bind(item: ProductEvent, listener: (ProductEvent.ProductChosen) -> Unit) {
                val binding = SingleTextBinding2.bind(mainView)
                if (item is ProductEvent.ProductChosen) {
                    binding.root.show()
                    var label = item.product.label
                    if (!item.product.isAvailable) {
                        val warningColor = lazyColor(R.color.sn_color_warning)
                        // Keeps only the low 24 bits of the color value, dropping alpha, and
                        // writes them as six upper-case hex digits. For example, 0xFFFF8800
                        // becomes "#FF8800", ready to put into the expired-label string.
                        val warningHex = String.format("#%06X", (0xFFFFFF and warningColor.value))
                        label = mainView.context.getString(R.string.ob_expired_label, warningHex, label)
                    }

                    // The label is parsed as HTML, so markup in the expired-label string, such as
                    // the color above, shows up as styling.
                    binding.text.setText(label.parseHtml())

                    binding.root.setOnClickListener { listener(item) }
                } else {
                    binding.root.hide()
                }
            }
        }

        internal class ScenarioViewHolder(mainView: View) : AnimatedViewHolder(mainView) {
            fun bind(item: ProductEvent, quote: Quote?, listener: (ProductEvent.ScenarioChosen) -> Unit) {
                val binding = LineAccentFieldsBinding.bind(mainView)
                // Needs the quote as well, because each column's text comes from formatting the
                // quote's first three fields against this scenario. Without a quote the row is
                // hidden.
                if (item is ProductEvent.ScenarioChosen && quote != null) {
                    binding.root.show()
                    val scenario = item.scenario
                    binding.field1.run {
                        text = scenario.formatField(quote.getField(0))
                    }
                    binding.field2.run {
                        text = scenario.formatField(quote.getField(1))
                    }
                    binding.field3.run {
                        text = scenario.formatField(quote.getField(2))
                    }
                    binding.root.run {
                        setOnClickListener { listener(item) }
                        isClickable = true
                    }
                    binding.lineAccent.run {
                        // The accent line marks only the scenario at the product's defaultIndex.
                        visibility = if (item.isDefault) View.VISIBLE else View.GONE
                    }
                } else {
                    binding.root.hide()
                }
            }
        }

        internal class ExpandViewHolder(mainView: View) : AnimatedViewHolder(mainView) {
            fun bind(item: ProductEvent, listener: (ProductEvent.ProductClicked) -> Unit) {
                if (item is ProductEvent.ProductClicked) {
                    mainView.run {
                        visibility = View.VISIBLE
                        setOnClickListener { listener(item) }
                    }
                } else {
                    mainView.visibility = View.GONE
                }
            }
        }

        internal class NoResultsViewHolder(mainView: View) : AnimatedViewHolder(mainView) {
            fun bind(item: ProductEvent) {
                if (item is ProductEvent.Dismiss) {
                    mainView.run {
                        visibility = View.VISIBLE
                    }
                } else {
                    mainView.visibility = View.GONE
                }
            }
        }

        internal class IneligibleButtonViewHolder(mainView: View) : AnimatedViewHolder(mainView) {
            fun bind(item: ProductEvent, listener: (ProductEvent.Start) -> Unit) {
                if (item is ProductEvent.Start) {
                    mainView.run {
                        visibility = View.VISIBLE
                        setOnClickListener { listener(item) }
                    }
                } else {
                    mainView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Scenario clicks carry real indices. The ineligible button sends -1, -1 with toIneligible
     * set.
     */
    data class ItemClickEvent(val productIndex: Int, val scenarioIndex: Int, val toIneligible: Boolean = false)

    /**
     * The when has no else branch, so it names every kind of ProductEvent. Each kind gets its own
     * view type, and that view type picks the holder made in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = visibleItems[position].let { item ->
        when (item) {
            is ProductEvent.ScenarioChosen -> TYPE_SCENARIO
            is ProductEvent.ProductChosen -> TYPE_PRODUCT
            is ProductEvent.ProductClicked -> TYPE_EXPAND
            is ProductEvent.Start -> TYPE_INELIGIBLE_BUTTON
            is ProductEvent.Dismiss -> TYPE_NO_RESULTS
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_PRODUCT -> AnimatedViewHolder.ProductViewHolder(inf.inflate(R.layout.ob_product_line, parent, false))
        TYPE_SCENARIO -> AnimatedViewHolder.ScenarioViewHolder(inf.inflate(R.layout.ob_scenario_line, parent, false))
        TYPE_EXPAND -> AnimatedViewHolder.ExpandViewHolder(inf.inflate(R.layout.ob_expand_line, parent, false))
        TYPE_INELIGIBLE_BUTTON -> AnimatedViewHolder.IneligibleButtonViewHolder(inf.inflate(R.layout.ob_ineligible_button_line, parent, false))
        TYPE_NO_RESULTS -> AnimatedViewHolder.NoResultsViewHolder(inf.inflate(R.layout.ob_no_results_line, parent, false))
        else -> throw IllegalArgumentException("View type is not implemented: $viewType")
    }

    override fun getItemCount() = visibleItems.size

    override fun onBindViewHolder(holder: AnimatedViewHolder, position: Int) {
        val item = visibleItems[position]
        when (holder) {
            is AnimatedViewHolder.ProductViewHolder -> {
                // For a product with scenarios, a tap shows or hides them. For a product with
                // none, a tap selects it directly as scenario 0.
                holder.bind(item) { productChosenEvent ->
                    if (productChosenEvent.product.scenarioCount > 0) {
                        if (isExpanded(productChosenEvent.productIndex)) {
                            unmarkExpanded(productChosenEvent.productIndex)
                        } else {
                            markExpanded(productChosenEvent.productIndex)
                        }
                    } else {
                        emitScenarioClick(productChosenEvent.productIndex, 0)
                    }
                }
            }
            is AnimatedViewHolder.ScenarioViewHolder -> {
                // On a collapsed product, tapping one of its visible scenarios expands the product
                // instead of choosing it. Only once the product is expanded does a tap report
                // (productIndex, scenarioIndex) to the caller.
                holder.bind(item, quote) { chosenEvent ->
                    if (isExpanded(chosenEvent.productIndex)) {
                        emitScenarioClick(chosenEvent.productIndex, chosenEvent.index)
                    } else {
                        markExpanded(chosenEvent.productIndex)
                    }
                }
            }
            is AnimatedViewHolder.ExpandViewHolder -> {
                // Expand rows are listed only while their product is expanded, so a click here
                // normally collapses that product.
                holder.bind(item) { clickEvent ->
                    if (isExpanded(clickEvent.productIndex)) {
                        unmarkExpanded(clickEvent.productIndex)
                    } else {
                        markExpanded(clickEvent.productIndex)
                    }
                }
            }
            is AnimatedViewHolder.IneligibleButtonViewHolder -> {
                holder.bind(item) { emitIneligibleClick() }
            }
            is AnimatedViewHolder.NoResultsViewHolder -> {
                holder.bind(item)
            }
        }
    }

    /** setQuote under the name the quote page calls it by. */
    fun updateQuote(newQuote: Quote, showIneligible: Boolean) = setQuote(newQuote, showIneligible)

    /**
     * Rebuilds allItems in display order. First comes a no-results row if the quote has no
     * products. Then, for each product, its row, one row per scenario and its expand row. Last
     * comes the ineligible button if asked for. Expansion state is cleared, so the new quote
     * starts with every product collapsed.
     */
    fun setQuote(newQuote: Quote, showIneligible: Boolean) {
        quote = newQuote
        val list = mutableListOf<ProductEvent>()
        if (!newQuote.hasProducts()) {
            list.add(ProductEvent.Dismiss())
        }
        for (i in 0 until newQuote.productCount) {
            val product = newQuote.getProduct(i)
            val productChosen = ProductEvent.ProductChosen(i, product)
            list.add(productChosen)
            product.scenarios.forEachIndexed { j, scenario ->
                val isDefault = j == product.defaultIndex
                // A scenario is collapsible when it is more than expandThreshold places from the
                // default. With defaultIndex 2 and threshold 1, scenarios 0 to 4 lie 2, 1, 0, 1
                // and 2 places away, so only 0 and 4 start hidden.
                val isCollapsible = (j - product.defaultIndex).absoluteValue > newQuote.expandThreshold
                list.add(ProductEvent.ScenarioChosen(i, j, isDefault, isCollapsible, scenario))
            }
            list.add(ProductEvent.ProductClicked(i))
        }

        if (showIneligible) {
            list.add(ProductEvent.Start())
        }
        allItems = list

        expandedProductIndices.clear()
        refreshItems()
    }

    /**
     * The diff is computed against the list still shown, and visibleItems is replaced before
     * dispatch. This keeps getItemCount and onBindViewHolder in line with the notifications sent
     * during dispatchUpdatesTo.
     */
    private fun refreshItems() {
        val newItems = filterVisibleItems()
        val diffResult = DiffUtil.calculateDiff(QuoteDiffCallback(visibleItems, newItems))
        visibleItems = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    fun collapseAll() {
        expandedProductIndices.clear()
        refreshItems()
    }

    fun expandAllProducts() {
        // Takes every product index in allItems. Each product then shows all its scenarios and its
        // expand row, whether or not it has scenarios.
        expandedProductIndices.addAll(allItems.filterIsInstance<ProductEvent.ProductChosen>().map { it.productIndex })
        refreshItems()
    }

    private fun markExpanded(productIndex: Int) {
        expandedProductIndices.add(productIndex)
        refreshItems()
    }

    private fun unmarkExpanded(productIndex: Int) {
        expandedProductIndices.remove(productIndex)
        refreshItems()
    }

    private fun isExpanded(productIndex: Int) = productIndex in expandedProductIndices

    private fun emitScenarioClick(productIndex: Int, scenarioIndex: Int) {
        clickListener(ItemClickEvent(productIndex, scenarioIndex))
    }

    private fun emitIneligibleClick() {
        clickListener(ItemClickEvent(-1, -1, true))
    }

    /**
     * Product, no-results and ineligible rows always show. A scenario row shows when its product
     * is expanded or when it is not collapsible. An expand row shows only while its product is
     * expanded. Order follows allItems.
     */
    private fun filterVisibleItems(): List<ProductEvent> {
        val items = mutableListOf<ProductEvent>()
        for (item in allItems) {
            when (item) {
                is ProductEvent.ProductChosen -> {
                    items.add(item)
                }
                is ProductEvent.ScenarioChosen -> {
                    if (isExpanded(item.productIndex) || !item.isCollapsible) {
                        items.add(item)
                    }
                }
                is ProductEvent.ProductClicked -> {
                    if (isExpanded(item.productIndex)) {
                        items.add(item)
                    }
                }
                is ProductEvent.Dismiss -> {
                    items.add(item)
                }
                is ProductEvent.Start -> {
                    items.add(item)
                }
            }
        }
        return items
    }

    private class QuoteDiffCallback(private val oldList: List<ProductEvent>, private val newList: List<ProductEvent>) : DiffUtil.Callback() {
        /**
         * Rows count as the same item when they are of the same kind and share the same product
         * index, and for scenarios the same scenario index. This lets rows keep their place across
         * expansion changes and across new quotes.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when (oldItem) {
                is ProductEvent.ProductChosen -> {
                    newItem is ProductEvent.ProductChosen && oldItem.productIndex == newItem.productIndex
                }
                is ProductEvent.ScenarioChosen -> {
                    newItem is ProductEvent.ScenarioChosen && oldItem.productIndex == newItem.productIndex && oldItem.index == newItem.index
                }
                is ProductEvent.ProductClicked -> {
                    newItem is ProductEvent.ProductClicked && oldItem.productIndex == newItem.productIndex
                }
                is ProductEvent.Start -> {
                    newItem is ProductEvent.Start
                }
                is ProductEvent.Dismiss -> {
                    newItem is ProductEvent.Dismiss
                }
            }
        }

        /**
         * Compares by reference. Expanding or collapsing reuses the objects already in allItems,
         * so rows already shown are not rebound. After setQuote every object is new, so every
         * matching row is rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] === newList[newItemPosition]
        }

        override fun getNewListSize() = newList.size

        override fun getOldListSize() = oldList.size
    }

    companion object {
        const val MAX_ITEMS = 8

        private const val TYPE_PRODUCT = 11
        private const val TYPE_SCENARIO = 12
        private const val TYPE_EXPAND = 13
        private const val TYPE_INELIGIBLE_BUTTON = 14
        private const val TYPE_NO_RESULTS = 15
    }
}
