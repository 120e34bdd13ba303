/*
 * Holds groups of ineligible products parsed from JSON, with a text filter that reaches down into
 * each group. filter() first updates every group's own filtered list. It then keeps only the
 * groups that still have a matching product. It returns the same instance, so calls can be
 * chained.
 */
package app.product

import app.json.jsonResponseConverter
import app.json2.optObjectList
import app.json2.optStringOr
import org.json.JSONObject

class IneligibleResult(private val searchId : String, val ineligibleProducts : List<IneligibleGroup>) {

	var filteredProducts : List<IneligibleGroup> = ineligibleProducts
		private set

	/**
	 * Every group is filtered before the emptiness check below, because that check reads each
	 * group's new filteredProducts.
	 */
	fun filter(cs : CharSequence?) : IneligibleResult {
		if (cs == null || cs.isBlank()) {
			ineligibleProducts.forEach {
				it.resetFilter()
			}
			filteredProducts = ineligibleProducts
		} else {
			ineligibleProducts.forEach {
				it.filter(cs)
			}

			filteredProducts = ineligibleProducts.filter { it.filteredProducts.isNotEmpty() }
		}

		return this
	}

	/**
	 * Whether the result holds no ineligible products. Checks the unfiltered list, so it stays false while a filter
	 * hides every group.
	 */
	val isEmpty : Boolean
		get() = ineligibleProducts.isEmpty()

	companion object {
		val parser : (JSONObject) -> IneligibleResult = IneligibleResultParser
		val responseParser = jsonResponseConverter(parser)
	}

	private object IneligibleResultParser : (JSONObject) -> IneligibleResult {
		override fun invoke(it : JSONObject) : IneligibleResult {
			return IneligibleResult(it.optStringOr("identifiers.search_id", ""),
							it.optObjectList("ineligible_products", IneligibleGroup.parser))
		}
	}
}
