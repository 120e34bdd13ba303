/*
 * Holds one loan document folder, reads it from snake_case JSON with fromJson and writes it back
 * with toMap. The typed documentStatus is always derived from the raw status text, and the
 * completed and rejected flags read that typed value. A four-argument invoke builds the nearly
 * empty folder used when the borrower adds a document, with only guid, name and the loan
 * references set.
 */
package app.loan

import android.os.Parcelable
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.optBoolean
import app.json2.optInt
import app.json2.optObjectList
import app.json2.optString
import org.json.JSONObject
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * A loan doc folder (the server's LoanDocFolder): the requested document with its status and the
 * files the borrower sent for it. A single LoanDoc is shown as a one-file folder (LoanDoc.toDocRow).
 */
@Parcelize
data class Folder(
    val id: String = "",
    val guid: String = "",
    val name: String = "",
    val status: String = "",
    val documentStatus: DocumentStatus = DocumentStatus.UNDEFINED,
    val statusMessage: String = "",
    val borrowerCompleteCount: Int = 0,
    val borrowerMarkedCompletedAt: Date? = null,
    val documents: List<LoanDoc> = emptyList(),
    val docType: String = "",
    val canView: Boolean = false,
    val loanId: LoanReference? = null,
    val loanAppId: LoanReference? = null,
) : Parcelable {
    /**
     * Only COMPLETE counts; a missing or unknown status became UNDEFINED, so it reads as not
     * completed.
     */
    val isCompleted: Boolean
        get() = documentStatus == DocumentStatus.COMPLETE

    val isRejected: Boolean
        get() = documentStatus == DocumentStatus.REJECTED

    /** The status line's first part, the status in words ("Incomplete"); statusDetail is the server's message. */
    val statusPrefix: String
        get() = DateParser.titleCase(status)

    /**
     * The server's message as read from status_message, shown after statusPrefix.
     */
    val statusDetail: String
        get() = statusMessage

    /** The folder holds files the borrower sent (as opposed to a request still waiting for them). */
    val isUserDoc: Boolean
        get() = documents.isNotEmpty()

    /**
     * Writes the raw status but not documentStatus, which fromJson rebuilds from it; loanId and
     * loanAppId are not written, so a folder read back from this map has them null.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "id" to id,
        "guid" to guid,
        "name" to name,
        "status" to status,
        "status_message" to statusMessage,
        "borrower_complete_count" to borrowerCompleteCount,
        "borrower_marked_completed_at" to borrowerMarkedCompletedAt?.let { DateFormats.format(it) },
        "loan_docs" to documents.map { it.toMap() },
        "doc_type" to docType,
        "can_view" to canView,
    )

    /**
     * The invoke overload lets Folder(guid, name, loan, loanApp) read like a constructor call;
     * fromJson below maps a status such as "Rejected" to REJECTED through fromKey and any unknown
     * one to UNDEFINED.
     */
    companion object {
        /** A new folder for a document the borrower adds (LoanDetailRouter): its guid, name and loan or loan app. */
        operator fun invoke(folderGuid: String, name: String, loan: LoanReference?, loanApp: LoanReference?) =
            Folder(guid = folderGuid, name = name, loanId = loan, loanAppId = loanApp)

        /** Reads what toMap writes and the REST loan_doc_folders entries (same snake_case keys). */
        val fromJson: (JSONObject) -> Folder = { json ->
            val status = json.optString("status")
            Folder(
                id = json.optString("id"),
                guid = json.optString("guid"),
                name = json.optString("name"),
                status = status,
                documentStatus = DocumentStatus.fromKey(status) ?: DocumentStatus.UNDEFINED,
                statusMessage = json.optString("status_message"),
                borrowerCompleteCount = json.optInt("borrower_complete_count", 0),
                borrowerMarkedCompletedAt = DateParser.parse(json.optString("borrower_marked_completed_at")),
                documents = json.optObjectList("loan_docs", LoanDoc.jsonParser()),
                docType = json.optString("doc_type"),
                canView = json.optBoolean("can_view", false),
            )
        }
    }
}
