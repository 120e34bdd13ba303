/*
 * Outgoing message envelope wrapping a payload; message_type defaults to "channel_message".
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SentMessage(val message_type: String = "channel_message", val message_guid: String, val payload:
    SentMessagePayload)
