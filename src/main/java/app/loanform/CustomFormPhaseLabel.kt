/*
 * Represents one phase entry with a label, sub-label, numeric value and completion flag, which the
 * parser reads from JSON and toMap writes back under the same keys.
 */
package app.loanform

import app.json2.optBoolean
import app.json2.optInt
import app.json2.optString
import org.json.JSONObject

data class CustomFormPhaseLabel(
    val label: String = "",
		val subLabel: String = "",
		val value: Int = 0,
		val completed: Boolean = false) {
	
	/**
	 * For phase 3 this gives label res:phase:3, value 3 and not completed.
	 */
	constructor(phase: Int) : this("res:phase:$phase", "", phase, false)

	fun toMap(): Map<String, Any> = mapOf(
		"label" to label,
		"sub_label" to subLabel,
		"value" to value,
		"completed" to completed)
	
	companion object {
		val parser: (JSONObject) -> CustomFormPhaseLabel = {
			CustomFormPhaseLabel(
				label = it.optString("label"),
				subLabel = it.optString("sub_label"),
				value = it.optInt("value", 0),
				completed = it.optBoolean("completed", false))
		}
	}
}
