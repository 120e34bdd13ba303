/*
 * Converts Acknowledgement to and from a JSON object with the keys message_type and payload,
 * handing each value to an adapter taken from the Moshi instance passed in. Reading walks the
 * object once and keeps each value in a nullable local. Both fields must be present and non-null
 * by the closing brace. Writing always emits the two keys in the same fixed order.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcknowledgementJsonAdapter(moshi: Moshi) : JsonAdapter<Acknowledgement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message_type")

  private val acknowledgementPayloadAdapter: JsonAdapter<AcknowledgementPayload> =
      moshi.adapter(AcknowledgementPayload::class.java, emptySet(), "payload")

  override fun toString(): String = "GeneratedJsonAdapter(Acknowledgement)"

  override fun fromJson(reader: JsonReader): Acknowledgement {
    var message_type: String? = null
    var payload: AcknowledgementPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns a name's index in options (0 for message_type, 1 for payload) or -1 for
      // any other name, so these branches must keep the order given to Options.of.
      when (reader.selectName(options)) {
        0 -> message_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_type",
            "message_type", reader)
        1 -> payload = acknowledgementPayloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws missingProperty here; a repeated
    // key keeps only its last value.
    return Acknowledgement(
        message_type = message_type ?: throw Util.missingProperty("message_type", "message_type",
            reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Acknowledgement?) {
    // A null value throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_type")
    stringAdapter.toJson(writer, value_.message_type)
    writer.name("payload")
    acknowledgementPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
