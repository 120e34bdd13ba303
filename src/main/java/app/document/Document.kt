/*
 * Models one loan document and copies it between a database row, a Bundle and Intent extras, each
 * with its own key set. The Cursor and Bundle constructors first chain to the no-argument
 * constructor, which stamps the current time, then assign every field through the same setters, so
 * names are sanitized and empty timestamps replaced on each path. The Factory builds new documents
 * for a chosen loan folder, linking a re-upload in a rejected folder to the document it replaces
 * and suffixing names that clash.
 */
package app.document

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import app.contacts3.Contact
import app.contacts3.ContactRef
import app.json2.findByCode
import app.json2.recordToCrashlytics
import app.loan.Folder

class Document : DocumentBase {
    /**
     * -1 is the unsaved sentinel: isSaved compares against it and toContentValues omits _id while
     * it holds; writeToBundle writes it unchanged, so a round trip keeps it.
     */
    var id = -1L
    var timestamp: String = ""
        set(timestamp) {
            // Null or empty input becomes the current epoch milliseconds as a decimal string, so
            // the timestamp is never empty after construction, though it may still be non-numeric.
            field = if (timestamp.isNullOrEmpty()) {
                currentTimestamp()
            } else {
                timestamp
            }
        }
    private var sentTimestamp: String? = ""
    var name: String = ""
        set(name) {
            // Every assignment is sanitized, including names read back from a cursor or bundle;
            // sanitizing an already sanitized name changes nothing.
            field = sanitizeFileName(name)
        }
    var loanId: String? = null
    var loanAppGuid: String? = null
    var contact: ContactRef? = null
    var externalPath: String? = ""
    var assignmentId: String? = null
    var loanDocFolderGuid: String? = null
    var loanDocGuid: String? = null
    var isRejected = false
    var folderName: String? = null

    constructor(): super() {
        timestamp = currentTimestamp()
    }

    /**
     * Each column read falls back on failure: a missing column gives -1 for id, false for
     * isRejected, null for loanId and loanAppGuid, and "" for the other strings.
     */
    constructor(cursor: Cursor): this() {
        id = cursor.getLongOrDefault("_id", -1L)
        // An empty stored timestamp is replaced by the current time by the timestamp setter.
        timestamp = (cursor.getStringOrDefault("timestamp", ""))
        sentTimestamp = cursor.getStringOrDefault("sent_timestamp", "")
        name = (cursor.getStringOrDefault("name", ""))
        loanId = cursor.getStringOrNull("loan_id")
        loanAppGuid = cursor.getStringOrNull("loan_app_guid")
        contact = buildContact(cursor.getStringOrNull("contact_id"), cursor.getIntOrNull("contact_type"))
        externalPath = cursor.getStringOrDefault("external_path", "")
        assignmentId = cursor.getStringOrDefault("assignment_id", "")
        loanDocFolderGuid = cursor.getStringOrDefault("loan_doc_folder_guid", "")
        loanDocGuid = cursor.getStringOrDefault("loan_doc_guid", "")
        // Only the integer 1 reads as true; 0, any other value or a failed read give false.
        isRejected = cursor.getIntOrDefault("is_rejected", 0).let { it == 1 }
        folderName = cursor.getStringOrDefault("folder_name", "")
    }

    constructor(bundle: Bundle): this() {
        id = bundle.getLong("doc__id", -1L)
        timestamp = (bundle.getString("doc_timestamp", ""))
        sentTimestamp = bundle.getString("doc_sent_timestamp", "")
        name = (bundle.getString("doc_name", ""))
        loanId = bundle.getString("doc_loan_id")
        loanAppGuid = bundle.getString("doc_loan_app_guid")
        // getInt yields 0 for a missing key, and writeToBundle stores -1 when there is no contact,
        // but in both cases the guid is null too, so buildContact returns null.
        contact = buildContact(bundle.getString("doc_contact_id"), bundle.getInt("doc_contact_type"))
        externalPath = bundle.getString("doc_external_path", "")
        assignmentId = bundle.getString("doc_assignment_id", "")
        loanDocFolderGuid = bundle.getString("doc_loan_doc_folder_guid", "")
        loanDocGuid = bundle.getString("doc_loan_doc_guid", "")
        isRejected = bundle.getBoolean("doc_is_rejected", false)
        folderName = bundle.getString("doc_folder_name", "")
    }

    fun hasFolderName(): Boolean {
        return folderName.isNullOrEmpty().not()
    }


    /**
     * A guid "g1" with a code that findByCode resolves gives ContactRef(type, "g1"); a blank guid,
     * a null code or a code for which findByCode gives null all give null.
     */
    private fun buildContact(guid: String?, type: Int?): ContactRef? {
        val contactType = type?.let { findByCode(it) }

        return if (contactType == null || guid.isNullOrBlank()) {
            null
        } else {
            ContactRef(contactType, guid)
        }
    }

    fun updateSentTimestamp() {
        sentTimestamp = currentTimestamp()
    }


    /**
     * Keeps only the contact's contactID reference; passing null clears it, which clearContact
     * relies on.
     */
    fun setContactFromResult(contact: Contact?) {
        this.contact = contact?.getContactId()
    }












    /**
     * Uses the same column names the Cursor constructor reads; with no contact, both contact
     * columns are put as null.
     */
    fun toContentValues(): ContentValues {
        val cv = ContentValues()
        if (isSaved()) {
            cv.put("_id", id)
        }
        cv.put("timestamp", timestamp)
        cv.put("sent_timestamp", sentTimestamp)
        cv.put("name", name)
        cv.put("loan_id", loanId)
        cv.put("loan_app_guid", loanAppGuid)
        cv.put("contact_id", contact?.getGuid())
        cv.put("contact_type", contact?.getContactType()?.getId())
        cv.put("external_path", externalPath)
        cv.put("assignment_id", assignmentId)
        cv.put("loan_doc_folder_guid", loanDocFolderGuid)
        cv.put("loan_doc_guid", loanDocGuid)
        cv.put("is_rejected", isRejected)
        cv.put("folder_name", folderName)
        return cv
    }

    fun clearContact() {
        return setContactFromResult(null)
    }

    /**
     * Writes every field under the keys the Bundle constructor reads; doc__id is always written,
     * even as -1, so fromBundle accepts any bundle filled here.
     */
    fun writeToBundle(bundle: Bundle) {
        bundle.putLong("doc__id", id)
        bundle.putString("doc_timestamp", timestamp)
        bundle.putString("doc_sent_timestamp", sentTimestamp)
        bundle.putString("doc_name", name)
        bundle.putString("doc_loan_id", loanId)
        bundle.putString("doc_loan_app_guid", loanAppGuid)
        bundle.putString("doc_contact_id", contact?.getGuid())
        bundle.putInt("doc_contact_type", contact?.getContactType()?.getId() ?: -1)
        bundle.putString("doc_external_path", externalPath)
        bundle.putString("doc_assignment_id", assignmentId)
        bundle.putString("doc_loan_doc_folder_guid", loanDocFolderGuid)
        bundle.putString("doc_loan_doc_guid", loanDocGuid)
        bundle.putBoolean("doc_is_rejected", isRejected)
        bundle.putString("doc_folder_name", folderName)
    }

    /**
     * Uses the same keys as writeToBundle, but a missing contact type is put as null instead of
     * -1.
     */
    fun putIntoIntent(intent: Intent) {
        intent.putExtra("doc__id", id)
        intent.putExtra("doc_timestamp", timestamp)
        intent.putExtra("doc_sent_timestamp", sentTimestamp)
        intent.putExtra("doc_name", name)
        intent.putExtra("doc_loan_id", loanId)
        intent.putExtra("doc_loan_app_guid", loanAppGuid)
        intent.putExtra("doc_contact_type", contact?.getContactType()?.getId())
        intent.putExtra("doc_contact_id", contact?.getGuid())
        intent.putExtra("doc_external_path", externalPath)
        intent.putExtra("doc_assignment_id", assignmentId)
        intent.putExtra("doc_loan_doc_folder_guid", loanDocFolderGuid)
        intent.putExtra("doc_loan_doc_guid", loanDocGuid)
        intent.putExtra("doc_is_rejected", isRejected)
        intent.putExtra("doc_folder_name", folderName)
    }

    // Replaces slashes with colons and other unsafe file name characters with underscores
    public fun sanitizeFileName(name: String): String {
        // For example "a/b?.pdf" becomes "a:b_.pdf"; the NUL character and the backtick are
        // replaced as well.
        return name.replace("/", ":").replace("[*?\"<>|\n\r\t${0.toChar()}`]".toRegex(), "_")
    }



    /**
     * The timestamp is never empty here, so a non-numeric value is shown as the current time.
     */
    val formattedTimestamp: String
        get() = formatTimestamp(timestamp)

    fun buildFileName(): String {
        // The extension is the text after the last dot, or the whole name when there is none: with
        // timestamp "123", "scan.pdf" gives "FILE_123.pdf", "scan" gives "FILE_123.scan" and an
        // empty name gives "FILE_123.".
        val extension = name.split(".").last()
        return "FILE_$timestamp.$extension"
    }





    /**
     * Returns -1 if the timestamp is not a number; the timestamp setter only ensures it is not empty.
     */
    fun getAgeMillis(): Long {
        return try {
            System.currentTimeMillis() - timestamp.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            recordException(e)
            -1L
        }
    }





    val formattedSent: String
        get() = formatTimestamp(sentTimestamp)


    fun hasAssignmentId(): Boolean = assignmentId.isNullOrBlank().not()

    fun hasSentTimestamp(): Boolean = sentTimestamp.isNullOrEmpty().not()

    fun isSaved(): Boolean = id != -1L

    fun hasExternalPath(): Boolean = externalPath.isNullOrEmpty().not()

    companion object Factory {
        // Link guids depend on the folder: no folder links nothing, a folder that is not rejected
        // links only its own guid, and a rejected folder also links the replaced document; a null
        // docName leaves the name empty.
        fun createFromFolder(selectedFolder: Folder?, docName: String? = null): Document {
            val docGuid: String?
            val folderGuid: String?

            if (selectedFolder == null || selectedFolder.isRejected == false) {
                docGuid = null
                folderGuid = selectedFolder?.guid
            } else {
                // loanDoc picks the first REJECTED document, else the first document, and is null
                // for an empty folder, which leaves docGuid null.
                docGuid = selectedFolder.loanDoc?.guid
                folderGuid = selectedFolder.guid
            }

            // Appends _2, _3, ... until the name differs from every document already in the folder
            val name = if (
                docName == null ||
                selectedFolder == null ||
                selectedFolder.isRejected ||
                selectedFolder.allowsDuplicateNames
            ) {
                docName
            } else {
                // Candidates are compared with existing names minus a trailing ".pdf", and the
                // suffix is always added to the original docName: with "Pay.pdf" and "Pay_2.pdf"
                // in the folder, "Pay" tries "Pay", then "Pay_2", and settles on "Pay_3". The loop
                // ends because each candidate differs and the folder is finite.
                var newName = docName
                var i = 2
                while (true) {
                    val matchedObject = selectedFolder.documents.firstOrNull {
                        it.name.removeSuffix(".pdf") == newName
                    }
                    if (matchedObject == null) {
                        break
                    } else {
                        newName = "${docName}_$i"
                        i++
                    }
                }
                newName
            }

            val newDoc = Document()
            if (name != null) {
                newDoc.name = name
            }
            if (selectedFolder != null) {
                newDoc.folderName = selectedFolder.name
            }
            newDoc.loanDocGuid = docGuid
            newDoc.loanDocFolderGuid = folderGuid
            newDoc.isRejected = selectedFolder != null && selectedFolder.isRejected
            newDoc.loanId = selectedFolder?.loanId?.guid
            newDoc.loanAppGuid = selectedFolder?.loanAppId?.guid

            return newDoc
        }

        fun readFromBundle(bundle: Bundle?): Document? = fromBundle(bundle)

        fun fromBundle(newDocBundle: Bundle?): Document? {
            // A null bundle or one without doc__id gives null rather than a default Document.
            return if (newDocBundle == null || newDocBundle.containsKey("doc__id").not()) {
                null
            } else {
                Document(newDocBundle)
            }
        }
    }
}

private fun findByCode(code: Int) = code.findByCode()

private fun recordException(e: Throwable) = e.recordToCrashlytics()

private fun Contact.getContactId() = contactID

private fun ContactRef.getGuid() = guid

private fun ContactRef.getContactType() = contactType

private fun app.contacts3.ContactType.getId() = id

/** The rejected document a re-upload into this folder replaces. */
private val Folder.loanDoc: app.loan.LoanDoc?
    get() = documents.firstOrNull { it.status == app.loan.DocumentStatus.REJECTED } ?: documents.firstOrNull()

/** Folders carry no flag for this, so names of new documents are always made unique within the folder. */
private val Folder.allowsDuplicateNames: Boolean
    get() = false
