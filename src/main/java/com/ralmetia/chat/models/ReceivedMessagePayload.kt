/*
 * Holds one incoming message decoded from JSON, with snake_case properties matching its keys. It
 * converts that message into a ChatMessage for the app's channel layer.
 */
package com.ralmetia.chat.models

import app.channels.ChatMessage
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ReceivedMessagePayload(
    val message_guid: String,
    val channel_guid: String,
    val from_name: String,
    val from_guid: String,
    val sent_at: Date,
    val message: String,
    val from_first_name: String,
    val from_last_name: String,
    val from_me: Boolean,
    val is_system_message: Boolean,
    val preview_text: String,
    val attachments: List<Attachment>
) {
    /**
     * Copies ten of the twelve fields; from_guid, from_first_name and from_last_name are not
     * passed on. isDelivered reuses from_me, so it is true exactly when from_me is.
     */
    fun toEntity(): ChatMessage {
        return ChatMessage(
            messageGuid = this.message_guid,
            channelGuid = this.channel_guid,
            isFromMe = this.from_me,
            name = this.from_name,
            date = this.sent_at,
            text = this.message,
            isDelivered = this.from_me,
            isSystemMessage = this.is_system_message,
            previewText = this.preview_text,
            attachments = this.attachments
        )
    }
}
