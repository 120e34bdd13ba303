/*
 * Holds a loan requirement request and serializes it to JSON through jsonRequestConverter.
 */
package app.loan

import app.json.jsonRequestConverter

data class LoanRequirementRequest(
    val name: String,
    val message: String,
    val sendPush: Boolean,
    val sendEmail: Boolean
) {
    /**
     * message is sent under "notes" and sendPush under "send_notification".
     */
    fun toSerializedMap() = mapOf(
        "name" to name,
        "notes" to message,
        "send_notification" to sendPush,
        "send_email" to sendEmail,
    )

    companion object {
        val serializer = jsonRequestConverter(LoanRequirementRequest::toSerializedMap)
    }
}
