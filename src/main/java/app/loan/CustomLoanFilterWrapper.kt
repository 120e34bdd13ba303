/*
 * Holds the sorting and filtering option lists of a loan filter and turns them into a plain map
 * under snake_case keys. The companion exposes a JSON parser and builds a response-body converter
 * from that same parser.
 */
package app.loan

import app.json.jsonResponseConverter
import retrofit2.Converter
import okhttp3.ResponseBody
import org.json.JSONObject

data class CustomLoanFilterWrapper(
    val sortingOptions: List<FilterSection> = emptyList(),
    val filteringOptions: List<FilterSection> = emptyList(),
) {

    fun toMap(): Map<String, Any> = mapOf(
        "sorting_options" to sortingOptions.map(FilterSection::toMap),
        "filtering_options" to filteringOptions.map(FilterSection::toMap),
    )

    companion object {
        private val PARSER: (JSONObject) -> CustomLoanFilterWrapper = CustomLoanFilterWrapperParser
        val parser get() = PARSER
        private val converter: Converter<ResponseBody, CustomLoanFilterWrapper> = jsonResponseConverter(PARSER)
    }
}
