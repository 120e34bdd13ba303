/*
 * Holds a value and label with a list of reasons, built from the "value", "label" and "reasons"
 * keys. Each element of the reasons array is parsed by Reason.parser.
 */
package app.product

import app.json2.optObjectList
import app.json2.optStringOr
import org.json.JSONObject

class ReasonSummary(val value : String,
                                                        val label : String,
                                                        val reasons : List<Reason>) {

	companion object {
		val parser : (JSONObject) -> ReasonSummary = ReasonSummaryParser
	}

	private object ReasonSummaryParser : (JSONObject) -> ReasonSummary {
		override fun invoke(o : JSONObject) : ReasonSummary {
			return ReasonSummary(o.optStringOr("value", ""),
							o.optStringOr("label", ""),
							o.optObjectList("reasons", Reason.parser))
		}
	}
}
