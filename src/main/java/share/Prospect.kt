/*
 * Carries one prospect in three forms: a Parcelable for intent extras through @Parcelize, a map
 * for the request body, and a value parsed from a JSONObject. toMap and fromJsonFunction use the
 * same snake_case keys.
 */
package share

import android.os.Parcelable
import app.json2.optBoolean
import app.json2.optString
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * A person invited from the share screen: sent to POST /api/v1/prospects, read back from its answer, and handed to
 * the share flow (extra "prospect") to prefill it.
 */
@Parcelize
data class Prospect(
    val guid: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val sendSms: Boolean,
    val sendEmail: Boolean,
    val message: String?
) : Parcelable {

    /**
     * message may be null and is then kept as a null entry.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "guid" to guid,
        "first_name" to firstName,
        "last_name" to lastName,
        "email" to email,
        "phone" to phone,
        "send_sms" to sendSms,
        "send_email" to sendEmail,
        "message" to message
    )

    companion object {
        // A missing text field gives "", and a missing send flag gives the false passed here.
        val fromJsonFunction: (JSONObject) -> Prospect = { json ->
            Prospect(
                json.optString("guid"),
                json.optString("first_name"),
                json.optString("last_name"),
                json.optString("email"),
                json.optString("phone"),
                json.optBoolean("send_sms", false),
                json.optBoolean("send_email", false),
                json.optString("message")
            )
        }
    }
}
