/*
 * Converts SentMessage objects to and from JSON objects with the keys message_type, message_guid
 * and payload. Strings go through a Moshi String adapter, and the payload goes through the
 * SentMessagePayload adapter. While reading, a bit mask records whether message_type appeared. If
 * it did, the ordinary constructor is called; otherwise a defaults constructor is looked up by
 * reflection and cached. Writing emits all three keys in that fixed order.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SentMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SentMessage>() {
  /**
   * The key order sets the indices that selectName returns, so reordering these names means
   * renumbering the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "message_guid",
      "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message_type")

  private val sentMessagePayloadAdapter: JsonAdapter<SentMessagePayload> =
      moshi.adapter<SentMessagePayload>(SentMessagePayload::class.java, emptySet(), "payload")

  @Volatile
  private var constructorRef: Constructor<SentMessage>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SentMessage)"

  override fun fromJson(reader: JsonReader): SentMessage {
    reader.beginObject()
    // Bit 0 stays set while message_type is absent, so its default value is used.
    var mask0 = -1
    var messageType: String? = null
    var messageGuid: String? = null
    var payload: SentMessagePayload? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          messageType = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "message_type", "message_type", reader)
          // This clears bit 0, turning -1 into -2, which is the value tested after the loop.
          mask0 = mask0 and 1.inv()
        }
        1 -> messageGuid = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
            "message_guid", "message_guid", reader)
        2 -> payload = this.sentMessagePayloadAdapter.fromJson(reader) ?: throw unexpectedNull(
            "payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"message_type":"x","message_guid":"g","payload":{...}} leaves mask0 at -2 and
    // takes this direct path. A repeated key just overwrites the earlier value.
    if (mask0 == -2) {
      return SentMessage(
          messageType as String,
          messageGuid ?: throw missingProperty("message_guid", "message_guid",
              reader),
          payload ?: throw missingProperty("payload", "payload", reader)
      )
    }
    // Go through the synthetic defaults constructor so the default message_type applies.
    val localConstructor: Constructor<SentMessage> = this.constructorRef
        ?: SentMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            SentMessagePayload::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // messageType is still null here; the mask with bit 0 set, plus the trailing null marker
    // argument, make the constructor supply its default instead.
    return localConstructor.newInstance(
        messageType,
        messageGuid ?: throw missingProperty("message_guid", "message_guid", reader),
        payload ?: throw missingProperty("payload", "payload", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SentMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_type")
    this.stringAdapter.toJson(writer, value_.message_type)
    writer.name("message_guid")
    this.stringAdapter.toJson(writer, value_.message_guid)
    writer.name("payload")
    this.sentMessagePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
