package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

/**
 * The attachments part of a sent message: the guids of files uploaded before sending.
 */
@JsonClass(generateAdapter = true)
data class SentMessageAttachment(val attachment_guids: List<String>)
