/*
 * Wraps a status string read from a JSON response. ok is true when that string equals "ok" in any
 * letter case, so "OK" and "Ok" both count.
 */
package app.loan

import app.json.jsonResponseConverter
import app.json2.optString as optJsonString
import org.json.JSONObject

@Suppress("NOTHING_TO_INLINE")
data class VOAOrderStatus(
    val status: String
) {
    companion object {
        private val fromJson: (json: JSONObject) -> VOAOrderStatus = OrderStatusFromJson
         val converter = jsonResponseConverter(fromJson)
    }

    /**
     * Computed once at construction from the immutable status.
     */
    val ok = status.equals("ok", ignoreCase = true)

    private object OrderStatusFromJson : (JSONObject) -> VOAOrderStatus {
        override fun invoke(json: JSONObject): VOAOrderStatus = VOAOrderStatus(
            status = json.optJsonString("status")
        )
    }

}
