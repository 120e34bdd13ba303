/*
 * Reads and writes SentMessagePayload as a JSON object with channel_guid, message and attachments.
 * The attachments list goes through a Moshi adapter built for a List of SentMessageAttachment. All
 * three fields are required: fromJson collects them into nullable locals while walking the keys in
 * any order, then throws if any is still absent. toJson writes the three keys in a fixed order.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SentMessagePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<SentMessagePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channel_guid", "message",
      "attachments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "channel_guid")

  /**
   * The parameterized type keeps the element type, so each list entry is read and written as a
   * SentMessageAttachment.
   */
  private val listOfSentMessageAttachmentAdapter:
      JsonAdapter<List<SentMessageAttachment>> = moshi.adapter<List<SentMessageAttachment>>(
      Types.newParameterizedType(List::class.java, SentMessageAttachment::class.java), emptySet(),
      "attachments")

  override fun toString(): String = "GeneratedJsonAdapter(SentMessagePayload)"

  override fun fromJson(reader: JsonReader): SentMessagePayload {
    reader.beginObject()
    var channelGuid: String? = null
    var message: String? = null
    var attachments: List<SentMessageAttachment>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> channelGuid = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("channel_guid",
            "channel_guid", reader)
        1 -> message = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("message",
            "message", reader)
        // An explicit JSON null throws unexpectedNull here, while an absent key fails later with
        // missingProperty. An empty array is accepted.
        2 -> attachments = this.listOfSentMessageAttachmentAdapter.fromJson(reader) ?:
            throw unexpectedNull("attachments", "attachments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"channel_guid":"c","message":"m"} gets through the loop but throws missingProperty
    // for attachments here.
    return SentMessagePayload(
        channel_guid = channelGuid ?: throw missingProperty("channel_guid", "channel_guid",
            reader),
        message = message ?: throw missingProperty("message", "message", reader),
        attachments = attachments ?: throw missingProperty("attachments", "attachments",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SentMessagePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel_guid")
    this.stringAdapter.toJson(writer, value_.channel_guid)
    writer.name("message")
    this.stringAdapter.toJson(writer, value_.message)
    writer.name("attachments")
    this.listOfSentMessageAttachmentAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }
}
