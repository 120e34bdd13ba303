/*
 * Holds a titled group of loan filters parsed from JSON and can add an "is_connected" boolean
 * filter to it. toMap turns the section back into a map, with each filter converted by its own
 * toMap. The filters list can only be replaced from inside this class.
 */
package app.loan

import app.json.jsonResponseConverter
import app.json2.optObjectList
import app.json2.optStringOr
import retrofit2.Converter
import okhttp3.ResponseBody
import org.json.JSONObject

class FilterSection(val sectionKey: String,
                    val sectionTitle: String,
                    filters: List<LoanFilter>) {

    var filters: List<LoanFilter> = filters
        private set

    fun addConnectedFilter() {

        val list = filters.toMutableList()

        // Matching on keyValue means repeated calls add the connected filter at most once.
        if (list.none { it.keyValue == "is_connected" }) {
            list.add(LoanFilter.BoolLoanFilter("is_connected", "Bool", "Loans with App User", "Loans without App User", false, false))
        }

        // The edited copy replaces the old list instead of changing it, so lists handed out
        // earlier keep their old contents.
        filters = list
    }

    fun toMap(): Map<String, Any?> = mapOf(
            "section_key" to sectionKey,
            "section_title" to sectionTitle,
            "filters" to filters.map { it.toMap() }
    )

    companion object {

        // A missing key or title becomes an empty string.
        val PARSER: (JSONObject) -> FilterSection = {

            FilterSection(
                    it.optStringOr("section_key", ""),
                    it.optStringOr("section_title", ""),
                    it.optObjectList("filters", LoanFilter.parser)
            )
        }

        private val CONVERTER: Converter<ResponseBody, FilterSection> = jsonResponseConverter(PARSER)

    }

}
