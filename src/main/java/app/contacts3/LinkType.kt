/*
 * LinkType pairs an id with a display name, parsed from JSON by mapper and written back by toMap
 * under the same keys.
 */
package app.contacts3

import app.json2.optString
import org.json.JSONObject

data class LinkType(
	val id: String = "",
	val name: String = ""
) {

	/**
	 * This is set at construction: blank or zero ids count as unset, and a non-numeric id throws
	 * from toInt.
	 */
	val isUnset: Boolean = id.isBlank() || id.toInt() == 0

	fun toMap(): Map<String, Any> = mapOf(
			"id" to id,
			"name" to name
	)

	companion object {
		val mapper: (JSONObject) -> LinkType = LinkTypeParser

		private object LinkTypeParser : ((JSONObject) -> LinkType) {
			override fun invoke(it: JSONObject): LinkType {
				return LinkType(
						id = it.optString("id"),
						name = it.optString("name")
				)
			}
		}
	}

}
