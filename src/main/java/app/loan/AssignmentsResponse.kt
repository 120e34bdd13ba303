/*
 * Holds the assignment list read from a response body; jsonResponseConverter wraps the FROM_JSON
 * mapper into a Retrofit converter, and the converter property hands out that one instance.
 */
package app.loan

import app.json.jsonResponseConverter
import app.json2.optObjectList
import retrofit2.Converter
import okhttp3.ResponseBody
import org.json.JSONObject

data class AssignmentsResponse(
    val assignments: List<Assignment> = emptyList()
) {
    companion object {
        private val EMPTY = AssignmentsResponse()

        private val FROM_JSON: (JSONObject) -> AssignmentsResponse = {
            AssignmentsResponse(
                assignments = it.optObjectList("assignments", Assignment.CREATOR.FROM_JSON)
            )
        }

        private val RESPONSE_PARSER = jsonResponseConverter(FROM_JSON)

        /**
         * The getter returns the same stored instance on every access.
         */
        val converter: Converter<ResponseBody, AssignmentsResponse> get() = RESPONSE_PARSER
    }
}
