package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

/**
 * Holds two required strings, channel_guid and chat_user_guid, for JSON conversion.
 */
@JsonClass(generateAdapter = true)
data class TypingIndicatorPayload(
    val channel_guid: String,
    val chat_user_guid: String
)
