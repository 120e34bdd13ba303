package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

/**
 * A message the chat websocket delivers; Moshi reads it with ReceivedMessageJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ReceivedMessage(val message_type: String, val payload: ReceivedMessagePayload)
