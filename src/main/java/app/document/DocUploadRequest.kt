/*
 * Holds the metadata for a document upload and renders it as a flat key map. Both toJson and
 * SERIALIZER read that map, so the two outputs carry the same keys and values.
 */
package app.document

import app.contacts3.ContactRef
import app.json.jsonRequestConverter
import app.json.mapToJsonString as toJsonString

data class DocUploadRequest(
        val deviceId: String,
        val docName: String,
        val createdAt: String,
        val loanGuid: String?,
        val loanAppGuid: String?,
        val contactID: ContactRef?,
        val token: String,
        val loanDocFolderGuid: String?,
        val loanDocGuid: String?,
        val recipient: String = "loanOfficer",
        val multipart: Boolean = true
) {
    /**
     * Built once at construction. With no contactID both contact entries are null, and recipient
     * and multipart default to "loanOfficer" and true.
     */
    val fields = mapOf(
            "deviceID" to deviceId,
            "name" to docName,
            "created" to createdAt,
            "recipient" to recipient,
            "loan_guid" to loanGuid,
            "loan_app_guid" to loanAppGuid,
            "contact_guid" to contactID?.guid,
            "contact_type" to contactID?.contactType?.key,
            "token" to token,
            "loan_doc_folder_guid" to loanDocFolderGuid,
            "loan_doc_guid" to loanDocGuid,
            "multipart" to multipart
    )

    fun toJson() = fields.toJsonString()

    companion object {
        val SERIALIZER =
                jsonRequestConverter<DocUploadRequest> { it.fields }
    }
}
