/*
 * Holds one loan application log entry, parsed from JSON and turned back into a map whose keys
 * match the JSON names the parser reads.
 */
package app.loan

import app.json2.optInt
import app.json2.optString
import org.json.JSONObject

data class LoanAppLog(
    val phase: Int? = null,
    val event: String = "",
    val actorName: String = "",
    val actorEmail: String = "",
    val label: String = "",
    val createdAt: String = "",
) {
    companion object {
        /**
         * The parser passes 0 as the fallback for a missing phase, unlike the constructor's null
         * default. Missing strings come from optString.
         */
        val parser = { it: JSONObject ->
            LoanAppLog(
                it.optInt("phase", 0),
                it.optString("event"),
                it.optString("actor_name"),
                it.optString("actor_email"),
                it.optString("label"),
                it.optString("created_at"),
            )
        }
    }

    /**
     * Keys mirror the JSON names the parser reads, so a parsed entry maps back to the same field
     * names.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "phase" to phase,
        "event" to event,
        "actor_name" to actorName,
        "actor_email" to actorEmail,
        "label" to label,
        "created_at" to createdAt,
    )
}
