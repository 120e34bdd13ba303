/*
 * Holds the products that share one ineligibility reason, plus a filtered view of them for search.
 */
package app.product

import app.json2.optObjectList
import app.json2.optStringOr
import java.util.Locale
import org.json.JSONObject

class IneligibleGroup constructor(val reason : String, private val products : List<Product>) {
	var filteredProducts : List<Product> = products
		private set

	/**
	 * Keeps the products whose label contains the query, with both lowercased in the default
	 * locale. For example, "ab" matches the label "CAB fee". A null or blank query restores the
	 * full list.
	 */
	fun filter(cs : CharSequence?) {
		if (cs == null || cs.isBlank()) {
			resetFilter()
		} else {
			val lowercaseCs = cs.toString().lowercase(Locale.getDefault())

			filteredProducts = products.filter {
				it.productLabel.lowercase(Locale.getDefault()).let { it.contains(lowercaseCs) }
			}
		}
	}

	fun resetFilter() {
		filteredProducts = products
	}

	companion object {
		val parser : (JSONObject) -> IneligibleGroup = IneligibleGroupParser
	}

	private object IneligibleGroupParser : (JSONObject) -> IneligibleGroup {
		override fun invoke(it : JSONObject) : IneligibleGroup {
			return IneligibleGroup(it.optStringOr("reason", ""),
							it.optObjectList("products", Product.parser))
		}
	}
}
