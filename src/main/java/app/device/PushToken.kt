/*
 * Holds a push endpoint ARN parsed from the "endpoint_arn" JSON key, which falls back to an empty
 * string.
 */
package app.device

import app.json.jsonResponseConverter
import app.json2.optStringOr
import org.json.JSONObject

data class PushToken(val arn: String = "") {
    /**
     * A blank value or the text "null" in any letter case is invalid, so "NULL" gives false.
     */
    val isValid = !arn.isBlank() && !arn.equals("null", true)

    companion object {
        private val PARSER: (JSONObject) -> PushToken = {
            PushToken(
                arn = it.optStringOr("endpoint_arn", "")
            )
        }
        val converter = jsonResponseConverter(PARSER)
    }
}
