/*
 * Describes a document filter read from JSON: PARSER lower-cases the tags and reads value and
 * filter, and the filter text is mapped once, at construction, to a color mode.
 */
package app.document

import app.json2.optStringList
import app.json2.optString
import org.json.JSONObject
import java.util.Locale

class DocumentFilter(
    val tags: List<String> = emptyList(),
    val value: String = "",
    inputFilter: String = ""
) {
    companion object {
        val PARSER: (JSONObject) -> DocumentFilter = { json ->
            val tagsFromJson = json.optStringList("tags").map { it.lowercase(Locale.getDefault()) }
            val valueFromJson = json.optString("value")
            val filterFromJson = json.optString("filter")
            DocumentFilter(tagsFromJson, valueFromJson, filterFromJson)
        }
    }

    /**
     * Matching ignores case: "GrayScale" or "2" gives 2, "B&W" or "3" gives 3, and any other or
     * empty text gives 1.
     */
    val colorMode: Int = when (inputFilter.lowercase(Locale.getDefault())) {
        "greyscale", "grayscale", "2", "gray", "grey" -> 2
        "black&white", "b_and_w", "3", "bw", "b&w", "blackandwhite" -> 3
        else -> 1
    }

    /**
     * Tags ["a", "b"] join to "a,b", and no tags give "".
     */
    val tagsJoined: String = tags.joinToString(separator = ",")

    fun hasValue(): Boolean = value.isNotBlank()

    override fun toString(): String = value
}
