/*
 * Wraps parsed fee items with positional access, where getFee needs a position in 0 until count.
 * parser reads the "fees" array, and responseParser wraps that parser with jsonResponseConverter.
 */
package app.product

import app.json.jsonResponseConverter
import app.json2.optObjectList
import org.json.JSONObject

class FeeList constructor(private val fees : List<FeeItem>) {

	val count : Int
		get() = fees.size

	fun getFee(position : Int) : FeeItem {
		return fees[position]
	}

	companion object {
		val parser : (JSONObject) -> FeeList = FeeListParser
		val responseParser = jsonResponseConverter(parser)
	}

	private object FeeListParser : (JSONObject) -> FeeList {
		override fun invoke(it : JSONObject) : FeeList {
			return FeeList(it.optObjectList("fees", FeeItem.parser))
		}
	}
}
