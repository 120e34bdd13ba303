/*
 * Holds a product group and its fee scenarios, parsed from JSON, with identity resting on the
 * group id alone. Two groups with the same product_id are equal and hash alike even when their
 * labels or scenarios differ, so sets and maps treat them as one.
 */
package app.product

import app.json2.optNonBlankString
import app.json2.optObjectList
import app.json2.optStringOr
import org.json.JSONObject

class ProductGroup(val label : String,
                                   private val groupId : String,
                                   val defaultIndex : Int,
                                   val isAvailable : Boolean,
                                   val scenarios : List<ProductFees>) {

	/**
	 * index must be in 0 until scenarioCount. defaultIndex comes straight from JSON and is not
	 * checked against that range.
	 */
	fun getScenario(index : Int) : ProductFees {
		return scenarios[index]
	}

	val scenarioCount : Int
		get() = scenarios.size

	override fun equals(other : Any?) : Boolean {
		if (other != null && other is ProductGroup) {
			if (other === this) {
				return true
			}

			return other.groupId == groupId
		}

		return false
	}

	override fun hashCode() : Int {
		return groupId.hashCode()
	}

	companion object {
		val parser : (JSONObject) -> ProductGroup = ProductGroupParser
	}

	private object ProductGroupParser : (JSONObject) -> ProductGroup {
		override fun invoke(o : JSONObject) : ProductGroup {
			// Only the '&amp;' entity is decoded here; isAvailable is true only when price_status
			// is exactly "Available", and a missing default_scenario gives 0.
			return ProductGroup(o.optStringOr("product_label", "").replace("&amp;", "&"),
							o.optStringOr("product_id", ""),
							o.optInt("default_scenario", 0),
							"Available" == o.optNonBlankString("price_status"),
							o.optObjectList("scenarios", ProductFees.parser))
		}
	}
}
