package app.loan

import app.json2.optObjectList
import org.json.JSONObject

internal object CustomLoanFilterWrapperParser : (JSONObject) -> CustomLoanFilterWrapper {
    /**
     * Each list is parsed with FilterSection.PARSER under the same key toMap writes.
     */
    override fun invoke(json: JSONObject): CustomLoanFilterWrapper {
        return CustomLoanFilterWrapper(
            sortingOptions = json.optObjectList("sorting_options", FilterSection.PARSER),
            filteringOptions = json.optObjectList("filtering_options", FilterSection.PARSER),
        )
    }
}
