package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

/**
 * Holds a channel_guid string, message text and a list of attachments, with a generated JSON
 * adapter.
 */
@JsonClass(generateAdapter= true)
data class SentMessagePayload (
    val channel_guid: String,
    val message: String,
    val attachments: List<SentMessageAttachment>
)
