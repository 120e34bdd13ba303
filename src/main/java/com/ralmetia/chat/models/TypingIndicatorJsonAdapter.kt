/*
 * Reads and writes TypingIndicator as a JSON object with message_type and payload, passing the
 * payload to the TypingIndicatorPayload adapter. Unknown keys are skipped. A missing message_type
 * gets its default directly in the constructor call rather than through a reflective constructor.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TypingIndicatorJsonAdapter(moshi: Moshi) : JsonAdapter<TypingIndicator>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message_type")

  private val typingIndicatorPayloadAdapter: JsonAdapter<TypingIndicatorPayload> =
      moshi.adapter<TypingIndicatorPayload>(TypingIndicatorPayload::class.java, emptySet(),
      "payload")

  override fun toString(): String = "GeneratedJsonAdapter(TypingIndicator)"

  override fun fromJson(reader: JsonReader): TypingIndicator {
    reader.beginObject()
    var messageType: String? = null
    var payload: TypingIndicatorPayload? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A key present with null throws here, unlike an absent key, which falls back to the
        // default below.
        0 -> messageType = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("message_type",
            "message_type", reader)
        1 -> payload = this.typingIndicatorPayloadAdapter.fromJson(reader) ?: throw unexpectedNull(
            "payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"payload":{...}} yields message_type "typing_indicator", while an object without
    // payload throws missingProperty.
    return TypingIndicator(
        message_type = messageType ?: "typing_indicator",
        payload = payload ?: throw missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TypingIndicator?) {
    // Null input throws; callers who want JSON null must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_type")
    // The default value is written out too, so the output always carries message_type.
    this.stringAdapter.toJson(writer, value_.message_type)
    writer.name("payload")
    this.typingIndicatorPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
