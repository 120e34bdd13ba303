/*
 * Moshi-serialized envelope that pairs a message_type string with an acknowledgement payload.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Acknowledgement(
    val message_type: String,
    val payload: AcknowledgementPayload
)
