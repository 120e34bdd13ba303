/*
 * Link holds one link entry as a value object. The companion's mapper builds it from a JSONObject,
 * and toMap writes it back out under the same snake_case keys, so the two must change together. A
 * missing JSON key falls back through optString and optBoolean rather than failing. The headers
 * map is also offered as an Android Bundle.
 */
package app.contacts3

import android.os.Bundle
import app.json2.optBoolean
import app.json2.optObjectMap
import app.json2.optString
import org.json.JSONObject

data class Link(
	val id: String = "",
	val linkTypeId: String = "0",
	val linkUrl: String = "",
	val iconUrl: String = "",
	val label: String = "",
	val description: String = "",
	val headers: Map<String, String> = emptyMap(),
	val forExternalBrowser: Boolean = false,
	val isPrivate: Boolean = false,
	val isEditable: Boolean = false,
	val isSocial: Boolean = false
) {

	/**
	 * This is computed once at construction, not on each read. A blank id or one that parses to
	 * zero, such as the default "0", counts as no type. A non-numeric id such as "x" makes toInt
	 * throw while the Link is being created.
	 */
	val hasNoLinkType: Boolean = linkTypeId.isBlank() || linkTypeId.toInt() == 0

	/**
	 * A fresh Bundle is built on every read, with one string entry for each header key.
	 */
	val headersBundle: Bundle
		get() {
			val bundle = Bundle()
			headers.keys.forEach { key ->
				bundle.putString(key, headers[key])
			}
			return bundle
		}

	fun toMap(): Map<String, Any> = mapOf(
		"id" to id,
		"link_type_id" to linkTypeId,
		"link_url" to linkUrl,
		"icon_url" to iconUrl,
		"label" to label,
		"description" to description,
		"headers" to headers,
		"launch_browser" to forExternalBrowser,
		"private" to isPrivate,
		"editable" to isEditable,
		"social" to isSocial
	)

	companion object {
		// Typed as a plain function so it can be passed straight to optObjectList, as
		// LinksResponse does.
		val mapper: (JSONObject) -> Link = LinkParser

		private object LinkParser : ((JSONObject) -> Link) {
			override fun invoke(it: JSONObject): Link {
				return Link(
						id = it.optString("id"),
						linkTypeId = it.optString("link_type_id"),
						linkUrl = it.optString("link_url"),
						iconUrl = it.optString("icon_url"),
						label = it.optString("label"),
						description = it.optString("description"),
						headers = it.optObjectMap("headers", HeadersParser),
						forExternalBrowser = it.optBoolean("launch_browser", false),
						isPrivate = it.optBoolean("private", false),
						isEditable = it.optBoolean("editable", false),
						isSocial = it.optBoolean("social", false)
				)
			}

			/**
			 * Called with each key of the "headers" object and that object, so each header value
			 * is read as a string.
			 */
			private object HeadersParser : ((String, JSONObject) -> String) {
				override fun invoke(key: String, map: JSONObject): String {
					return map.optString(key)
				}
			}
		}
	}

}
