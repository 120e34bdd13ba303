/*
 * Converts TypingIndicatorPayload to and from a JSON object holding two required strings,
 * channel_guid and chat_user_guid, both handled by one shared Moshi String adapter. fromJson
 * accepts the keys in any order, skips other keys, and throws when either value is null or absent.
 * toJson writes both keys in a fixed order.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TypingIndicatorPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<TypingIndicatorPayload>()
    {
  /**
   * Index 0 maps to channel_guid and index 1 to chat_user_guid in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel_guid", "chat_user_guid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "channel_guid")

  override fun toString(): String = "GeneratedJsonAdapter(TypingIndicatorPayload)"

  override fun fromJson(reader: JsonReader): TypingIndicatorPayload {
    reader.beginObject()
    var channelGuid: String? = null
    var chatUserGuid: String? = null
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> channelGuid = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("channel_guid",
            "channel_guid", reader)
        1 -> chatUserGuid = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("chat_user_guid",
            "chat_user_guid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"channel_guid":"c"} ends the loop with chatUserGuid still null, so missingProperty
    // is thrown for chat_user_guid.
    return TypingIndicatorPayload(
        channel_guid = channelGuid ?: throw missingProperty("channel_guid", "channel_guid",
            reader),
        chat_user_guid = chatUserGuid ?: throw missingProperty("chat_user_guid", "chat_user_guid",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TypingIndicatorPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel_guid")
    this.stringAdapter.toJson(writer, value_.channel_guid)
    writer.name("chat_user_guid")
    this.stringAdapter.toJson(writer, value_.chat_user_guid)
    writer.endObject()
  }
}
