/*
 * A value and label pair parsed from JSON, with an empty string for each missing key.
 */
package app.product

import app.json2.optStringOr
import org.json.JSONObject

class Reason(val value : String, val label : String) {

	companion object {
		val parser : (JSONObject) -> Reason = ReasonParser
	}

	private object ReasonParser : (JSONObject) -> Reason {
		override fun invoke(it : JSONObject) : Reason {
			return Reason(it.optStringOr("value", ""),
							it.optStringOr("label", ""))
		}
	}
}
