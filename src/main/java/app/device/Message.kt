/*
 * Models a notification message that is built either from a push-record node or from a JSON
 * object, through the two function objects kept in the companion. `isActionable` reads `action`
 * and `detail` to decide whether the message leads somewhere. Equality and hashing are written by
 * hand so that the `ByteArray` is compared by content and the body-declared `subtitle` is
 * included.
 */
package app.device

import app.fragments.PushMessageRecordList
import com.facebook.crypto.Entity
import java.text.DateFormat
import java.util.Date
import org.json.JSONObject

/**
 * `messageId` defaults to 0 and `title` to a fixed "res:" string; neither builder passes
 * `messageId`, and only the node builder passes `title`.
 */
data class Message(
    val messageId: Long = 0,
    val serverMessageId: String,
    val encryptedMessage: ByteArray,
    val action: String,
    val origin: String,
    val detail: String,
    var isRead: Boolean,
    val isSeen: Boolean,
    val createdAt: Date?,
    val source: MessageSource?,
    val title: String = "res:new_notification",
    var cursor: String? = null,
    var hasNextPage: Boolean? = null,
    val loanGuid: String? = null,
    val loanAppGuid: String? = null,
    val contextTitle: String? = null
) {

    /**
     * Declared in the body, so it is left out of `copy()`, `componentN` and the generated
     * `toString`. A copy therefore starts with an empty subtitle, and both builders set it after
     * construction.
     */
    var subtitle: String = ""

    /**
     * True only for a non-blank `action` that is one of the three listed values or is paired with
     * a non-blank `detail`. For example, "view_documents" with `detail` "" gives true, "open" with
     * `detail` "" gives false, and a blank action gives false whatever `detail` holds.
     */
    val isActionable: Boolean
        get() = !(action.isBlank()) && ((arrayOf(
            "view_milestones",
            "view_loan_app",
            "view_documents"
        )).contains(action) || !(detail.isBlank()))

    // Title, paging and loan fields are not part of equality; subtitle is.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false
        if (messageId != other.messageId) return false
        if (serverMessageId != other.serverMessageId) return false
        // A `ByteArray` compared with `!=` would match by reference, so two messages with equal
        // bytes would differ.
        if (!encryptedMessage.contentEquals(other.encryptedMessage)) return false
        if (action != other.action) return false
        if (origin != other.origin) return false
        if (detail != other.detail) return false
        // `isRead` and `subtitle` are `var`s, so changing them changes `equals` and `hashCode` for
        // a message already stored in a hash-based collection.
        if (isRead != other.isRead) return false
        if (isSeen != other.isSeen) return false
        if (createdAt != other.createdAt) return false
        if (source != other.source) return false
        if (subtitle != other.subtitle) return false
        return true
    }

    /**
     * Uses the same fields as `equals`, so equal messages hash alike; null `createdAt` or `source`
     * counts as 0.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + serverMessageId.hashCode()
        result = 31 * result + encryptedMessage.contentHashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + detail.hashCode()
        result = 31 * result + isRead.hashCode()
        result = 31 * result + isSeen.hashCode()
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + subtitle.hashCode()
        return result
    }

    companion object {
        val messageDb = Entity("MESSAGE_DB")
        /**
         * Exposed as plain function types so callers can pass them straight to `map` and similar
         * calls.
         */
        val fromNode: (PushMessageRecordList.Node) -> Message = MessageFromNode
        val fromJson: (JSONObject) -> Message = MessageFromJson
        private val dateFormat = DateFormat.getDateInstance()
    }
}
