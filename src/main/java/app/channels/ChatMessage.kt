/*
 * Holds one channel message as a mutable record, with random message and channel GUIDs and an
 * epoch-zero date when none are given. displayText picks what to show, empty gives a shared
 * default, and copy builds a new instance from the current values.
 */
package app.channels

import com.ralmetia.chat.models.Attachment
import okhttp3.internal.toImmutableList
import java.util.Date
import java.util.UUID

data class ChatMessage(
        var id: Int = 0,
        var messageGuid: String = UUID.randomUUID().toString(),
        var channelGuid: String = UUID.randomUUID().toString(),
        var isFromMe: Boolean = false,
        var name: String = "",
        var date: Date = Date(0),
        var text: String = "",
        var isFailed: Boolean = false,
        var isDelivered: Boolean = false,
        var isSystemMessage: Boolean = false,
        var previewText: String = "",
        var attachmentGuids: List<String> = emptyList(),
        var attachments: List<Attachment> = emptyList()
) {

    // Preview text when it is not blank, otherwise the full text
    val displayText: String
        get() {
            // A preview of only spaces counts as blank, so the full text is shown.
            return if (previewText.isBlank().not()) {
                previewText
            } else {
                text
            }
        }

    companion object {
        /**
         * Its GUIDs are drawn once, and its var fields are shared by every holder.
         */
        val empty = ChatMessage()
    }

    /**
     * Arguments are positional, so their order must match the constructor.
     */
    fun copy() = ChatMessage(
        id,
        messageGuid,
        channelGuid,
        isFromMe,
        name,
        date,
        text,
        isFailed,
        isDelivered,
        isSystemMessage,
        previewText,
        attachmentGuids.toImmutableList(),
        attachments.toImmutableList()
    )
}
