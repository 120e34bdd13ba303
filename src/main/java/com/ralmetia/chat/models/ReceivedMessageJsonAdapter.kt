/*
 * Converts ReceivedMessage to and from a JSON object with the keys message_type and payload,
 * passing the payload through a ReceivedMessagePayload adapter obtained from Moshi. Reading
 * matches names against the options table, skips unknown keys and keeps the last value of a
 * repeated key. Both fields must be present and non-null. Writing emits message_type and then
 * payload.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReceivedMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ReceivedMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message_type")

  private val receivedMessagePayloadAdapter: JsonAdapter<ReceivedMessagePayload> =
      moshi.adapter(ReceivedMessagePayload::class.java, emptySet(), "payload")

  override fun toString(): String = "GeneratedJsonAdapter(ReceivedMessage)"

  override fun fromJson(reader: JsonReader): ReceivedMessage {
    var message_type: String? = null
    var payload: ReceivedMessagePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for message_type throws unexpectedNull with the reader's path
        // instead of being accepted.
        0 -> message_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_type",
            "message_type", reader)
        1 -> payload = receivedMessagePayloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are passed by position, so message_type fills the first constructor parameter and
    // payload the second; an absent key throws missingProperty.
    return ReceivedMessage(
        message_type ?: throw Util.missingProperty("message_type", "message_type",
            reader),
        payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReceivedMessage?) {
    // A null value throws rather than being written as JSON null; nullSafe is the way to permit
    // it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_type")
    stringAdapter.toJson(writer, value_.message_type)
    writer.name("payload")
    receivedMessagePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
