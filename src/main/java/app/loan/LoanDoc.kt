/*
 * Models one loan document that can travel between Android components as a Parcelable, be
 * flattened to a map, or be built by one of three parsers. The parsers read a JSON object, an API
 * LoanDocFragment, or JSON directly into a one-document Folder row. The parcel constructor must
 * read fields in exactly the order writeToParcel writes them. toMap uses the same key names the
 * JSON parser reads. References, status and the completion date are stored as keys or formatted
 * strings and are rebuilt on read.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import fragments.LoanDocFragment
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.hasValue
import app.json2.optBoolean
import app.json2.optNonBlankString
import app.json2.optString
import org.json.JSONObject
import java.util.Date
import java.util.Locale

data class LoanDoc(
    val id: String = "",
    val name: String = "",
    val doc_type: String = "",
    var image_url: String? = null,
    val title: String = "",
    val guid: String = "",
    val status: DocumentStatus = DocumentStatus.UNDEFINED,
    val notes: String = "",
    val borrower_completed_at: Date? = null,
    val can_view: Boolean = false,
    var loanID: LoanReference? = null,
    var loanAppID: LoanReference? = null,
    var folderGuid: String? = null
): Parcelable {

    /** can_view and image_url under the names the screens read. */
    val canView: Boolean get() = can_view
    val imageUrl: String? get() = image_url

    /** Points the document at its loan / loan app (the list helpers in app.loan.mapping call these). */
    fun setLoanId(id: LoanReference?) {
        loanID = id
    }

    fun setLoanAppId(id: LoanReference?) {
        loanAppID = id
    }

    /**
     * Reads fields in the order writeToParcel writes them, so adding or moving a field needs both
     * changed together. Null strings become "" for non-null fields. loanID and loanAppID are
     * always rebuilt as LoanReference objects, even when nulls were written, and a missing type
     * key falls back to LOAN or LOAN_APP.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString() ?: "",
        name = parcel.readString() ?: "",
        doc_type = parcel.readString() ?: "",
        image_url = parcel.readString(),
        title = parcel.readString() ?: "",
        guid = parcel.readString() ?: "",
        status = DocumentStatus.fromKey(parcel.readString()) ?: DocumentStatus.UNDEFINED,
        notes = parcel.readString() ?: "",
        borrower_completed_at = DateParser.parse(parcel.readString()),
        can_view = parcel.readInt() == 1,
        loanID = LoanReference(
            loanType = LoanEntityType.fromKey(parcel.readString() ?: "") ?: LoanEntityType.LOAN,
            guid = parcel.readString() ?: "",
            id = parcel.readString()
        ),
        loanAppID = LoanReference(
            loanType = LoanEntityType.fromKey(parcel.readString() ?: "") ?: LoanEntityType.LOAN_APP,
            guid = parcel.readString() ?: "",
            id = parcel.readString()
        ),
        folderGuid = parcel.readString()
    )

    val isComplete: Boolean
        get() = (this.status == DocumentStatus.COMPLETE)

    /**
     * Splits each reference into _type, _id and _guid entries. The status is stored as its enum
     * name lowercased under the default locale, and borrower_completed_at stays a Date object
     * rather than a string.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "id" to this.id,
            "name" to this.name,
            "doc_type" to this.doc_type,
            "image_url" to this.image_url,
            "title" to this.title,
            "guid" to this.guid,
            "status" to this.status.name.lowercase(Locale.getDefault()),
            "notes" to this.notes,
            "borrower_completed_at" to this.borrower_completed_at,
            "can_view" to this.can_view,
            "loanID_type" to this.loanID?.loanType?.key,
            "loanID_id" to this.loanID?.resolvedId,
            "loanID_guid" to this.loanID?.guid,
            "loanAppID_type" to this.loanAppID?.loanType?.key,
            "loanAppID_id" to this.loanAppID?.resolvedId,
            "loanAppID_guid" to this.loanAppID?.guid,
            "folder_guid" to this.folderGuid
        )
    }

    /**
     * Wraps only this document in a Folder row. The folder guid falls back to the document's own
     * guid when folderGuid is null, and doc_type is title-cased for display. status is passed both
     * as its key and as the enum.
     */
    fun toDocRow(): Folder {
        return Folder(
            id = this.id,
            guid = this.folderGuid ?: this.guid,
            documents = listOf(this),
            name = this.name,
            status = this.status.key,
            documentStatus = this.status,
            docType = DateParser.titleCase(this.doc_type),
            canView = this.can_view,
            loanId = this.loanID,
            loanAppId = this.loanAppID
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.name)
        parcel.writeString(this.doc_type)
        parcel.writeString(this.image_url)
        parcel.writeString(this.title)
        parcel.writeString(this.guid)
        parcel.writeString(this.status.key)
        parcel.writeString(this.notes)
        // The date is written as a DateFormats string, which the parcel constructor parses back
        // with DateParser; a null date is written as null.
        parcel.writeString(this.borrower_completed_at?.let { DateFormats.format(it) })
        // Written as 1 for true and 0 for false, then read back by comparing with 1.
        parcel.writeInt(if (this.can_view) 1 else 0)
        // Each reference is written as type, guid, then id, matching the read order; a null
        // reference writes three nulls.
        parcel.writeString(this.loanID?.loanType?.key)
        parcel.writeString(this.loanID?.guid)
        parcel.writeString(this.loanID?.resolvedId)
        parcel.writeString(this.loanAppID?.loanType?.key)
        parcel.writeString(this.loanAppID?.guid)
        parcel.writeString(this.loanAppID?.resolvedId)
        parcel.writeString(this.folderGuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Also serves as the Parcelable CREATOR that Android uses when unparcelling, and holds the
     * shared parser lambdas.
     */
    companion object CREATOR : Parcelable.Creator<LoanDoc> {

        /** A document from a loan details row; the original file name is its title. */
        operator fun invoke(
            id: String,
            name: String,
            imageUrl: String?,
            originalFileName: String,
            guid: String,
            status: DocumentStatus,
            notes: String,
            canView: Boolean,
            loan: LoanReference?,
            loanApp: LoanReference?
        ) = LoanDoc(id = id, name = name, image_url = imageUrl, title = originalFileName, guid = guid, status = status,
            notes = notes, can_view = canView, loanID = loan, loanAppID = loanApp)


        /**
         * Uses the toMap key names. An unknown status becomes UNDEFINED and can_view defaults to
         * false. Both references are always created, with missing types falling back to LOAN and
         * LOAN_APP. Reference ids and folder_guid are read with optNonBlankString rather than
         * optString.
         */
        private val LOAN_JSON_PARSER: (JSONObject) -> LoanDoc = {
            LoanDoc(
                id = it.optString("id"),
                name = it.optString("name"),
                doc_type = it.optString("doc_type"),
                image_url = it.optString("image_url"),
                title = it.optString("title"),
                guid = it.optString("guid"),
                status = DocumentStatus.fromKey(it.optString("status")) ?: DocumentStatus.UNDEFINED,
                notes = it.optString("notes"),
                borrower_completed_at = DateParser.parse(it.optString("borrower_completed_at")),
                can_view = it.optBoolean("can_view", false),
                loanID = LoanReference(
                    loanType = LoanEntityType.fromKey(it.optString("loanID_type")) ?: LoanEntityType.LOAN,
                    guid = it.optString("loanID_guid"),
                    id = it.optNonBlankString("loanID_id")
                ),
                loanAppID = LoanReference(
                    loanType = LoanEntityType.fromKey(it.optString("loanAppID_type")) ?: LoanEntityType.LOAN_APP,
                    guid = it.optString("loanAppID_guid"),
                    id = it.optNonBlankString("loanAppID_id")
                ),
                folderGuid = it.optNonBlankString("folder_guid")
            )
        }

        private val DOC_ROW_JSON_PARSER: (JSONObject) -> Folder = {
            jsonParser().invoke(it).toDocRow()
        }

        private val API_DOC_PARSER: (LoanDocFragment) -> LoanDoc = {
            LoanDoc(
                id = it.id,
                name = it.name ?: "",
                image_url = it.image_url,
                guid = it.guid,
                status = DocumentStatus.fromKey(it.status) ?: DocumentStatus.UNDEFINED,
                notes = it.notes ?: "",
                borrower_completed_at = it.borrower_completed_at,
                can_view = it.can_view.hasValue()
            )
        }

        override fun createFromParcel(parcel: Parcel): LoanDoc {
            return LoanDoc(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<LoanDoc?> {
            return arrayOfNulls(size)
        }

        /**
         * Each of these getters returns the same shared lambda instance on every call.
         */
        fun jsonParser(): (JSONObject) -> LoanDoc {
            return LOAN_JSON_PARSER
        }

        fun apiParser(): (LoanDocFragment) -> LoanDoc {
            return API_DOC_PARSER
        }

        fun docRowJsonParser(): (JSONObject) -> Folder {
            return DOC_ROW_JSON_PARSER
        }
    }
}
