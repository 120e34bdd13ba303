/*
 * Converts AcknowledgementPayload to and from a JSON object with message_guid and received, using
 * a string adapter and a boolean adapter from Moshi. Reading matches each name against the options
 * table and skips unknown keys. Both values must end up non-null before the object is built.
 * Writing emits message_guid and then received.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcknowledgementPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<AcknowledgementPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_guid", "received")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message_guid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "received")

  override fun toString(): String = "GeneratedJsonAdapter(AcknowledgementPayload)"

  override fun fromJson(reader: JsonReader): AcknowledgementPayload {
    var message_guid: String? = null
    var received: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message_guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_guid",
            "message_guid", reader)
        // An explicit JSON null for received throws unexpectedNull; nothing falls back to false,
        // so the key must carry true or false.
        1 -> received = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("received",
            "received", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either key being absent throws missingProperty with the reader's path, and a duplicated key
    // keeps its last value.
    return AcknowledgementPayload(
        message_guid = message_guid ?: throw Util.missingProperty("message_guid", "message_guid",
            reader),
        received = received ?: throw Util.missingProperty("received", "received", reader)
    )
  }

  /**
   * Callers that need JSON null for a missing payload must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: AcknowledgementPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_guid")
    stringAdapter.toJson(writer, value_.message_guid)
    writer.name("received")
    booleanAdapter.toJson(writer, value_.received)
    writer.endObject()
  }
}
