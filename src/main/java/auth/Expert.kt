/*
 * Holds one expert's identity and location as parsed from JSON, and derives a display location and
 * search terms once at construction.
 */
package auth

import app.json2.optStringOr

import java.util.Locale
import org.json.JSONObject

data class Expert(
    val code: String = "", val name: String = "", val city: String = "", val state: String = "", val zip: String = "",
    val imageUrl: String = ""
) {

    /**
     * Gives "city, state" when both are non-blank, otherwise whichever one is non-blank; for
     * example "Austin" with a blank state gives "Austin". When both are blank it falls back to
     * state.
     */
    val cityState: String =
            if (!city.isBlank() && !state.isBlank()) "$city, $state"
            else if (!city.isBlank()) city
            else state

    // First and last part of the name plus location, lower-cased, for matching search input
    val searchTerms: List<String> =
            listOf(name.split(" ".toRegex(), 2).first(),
                    name.split(" ".toRegex(), 2).last(),
                    city, zip, state).filter { !it.isBlank() }.map { it.lowercase(Locale.getDefault()) }

    companion object {
        /**
         * A missing code falls back to the sid value prefixed with "S__", and other missing fields
         * become empty strings.
         */
        val PARSER: (JSONObject) -> Expert = {
            Expert(
                    it.optStringOr("code","S__"+it.optStringOr("sid", "")),
                    it.optStringOr("name", ""),
                    it.optStringOr("city", ""),
                    it.optStringOr("state", ""),
                    it.optStringOr("zip", ""),
                    it.optStringOr("imageUrl", ""))

        }
    }
}
