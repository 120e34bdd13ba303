/*
 * Models one milestone event of a remote loan, including the associate's contact details. The
 * public parser reads each snake_case field with a zero, false or empty default and is reused by
 * the list response. toMap writes the same keys back, so the two must change together when fields
 * change.
 */
package app.loan

import app.json2.isMeaningful as isPresent
import app.json2.optBoolean
import app.json2.optLong as optLongValue
import app.json2.optBoolean as optBooleanValue
import app.json2.optStringOr
import org.json.JSONObject

data class RemoteLoanMilestoneEvent(
    val id: Long = 0,
    val remoteLoanId: Long = 0,
    val eventName: String = "",
    val completed: Boolean = false,
    val associateName: String = "",
    val associateEmail: String = "",
    val associateCell: String = "",
    val associatePhone: String = ""
) {
    companion object {
        /**
         * Public so that RemoteLoanMilestoneEventsResponse can pass it to optObjectList.
         */
        val parser: (JSONObject) -> RemoteLoanMilestoneEvent = { json ->
            RemoteLoanMilestoneEvent(
                id = json.optLongValue("id", 0),
                remoteLoanId = json.optLongValue("remote_loan_id", 0),
                eventName = json.optStringOr("event_name", ""),
                completed = json.optBooleanValue("completed", false),
                associateName = json.optStringOr("associate_name", ""),
                associateEmail = json.optStringOr("associate_email", ""),
                associateCell = json.optStringOr("associate_cell", ""),
                associatePhone = json.optStringOr("associate_phone", "")
            )
        }
    }

    // Prefers the cell number and falls back to the phone number.
    fun getAssociateContact(): String {
        // Uses the isPresent check rather than plain emptiness, so a cell value failing it falls
        // through to the phone, and if neither passes the result is empty.
        return when {
            associateCell.isPresent() -> associateCell
            associatePhone.isPresent() -> associatePhone
            else -> ""
        }
    }

    fun toMap(): Map<String, Any?> {
        return mapOf(
            "id" to id,
            "remote_loan_id" to remoteLoanId,
            "event_name" to eventName,
            "completed" to completed,
            "associate_name" to associateName,
            "associate_email" to associateEmail,
            "associate_cell" to associateCell,
            "associate_phone" to associatePhone
        )
    }
}
