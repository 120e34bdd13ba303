package app.json2

import org.json.JSONObject

// Reads the array stored under the key as a list of strings, or null when there is none.
internal object StringListExtractor : (String, JSONObject) -> List<String>? {
	/**
	 * Null when the key is missing or its value is not an array, so callers can tell absence from
	 * an empty list.
	 */
	override fun invoke(key : String, o : JSONObject) : List<String>? {
		return o.optJsonArray(key)?.toStringList()
	}
}
