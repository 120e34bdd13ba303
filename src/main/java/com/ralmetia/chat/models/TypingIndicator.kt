package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

/**
 * Pairs a message_type string, defaulting to "typing_indicator", with a typing payload.
 */
@JsonClass(generateAdapter = true)
data class TypingIndicator(
    val message_type: String = "typing_indicator",
    val payload: TypingIndicatorPayload
)
