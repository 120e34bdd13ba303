/*
 * Reads and writes ReceivedMessagePayload as a JSON object, field by field. fromJson matches each
 * key against options and decodes its value into a nullable local with the shared adapter for that
 * type. It builds the payload only after the object closes and all twelve keys have been seen.
 * toJson writes all twelve keys back in a fixed order. The per-type adapters are looked up once
 * from the Moshi instance when this adapter is constructed, then reused for every call.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class ReceivedMessagePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ReceivedMessagePayload>() {
  /**
   * Key order here defines the indices that selectName returns and that the when branches in
   * fromJson test: 0 is message_guid and 11 is attachments. Reordering or inserting a key must be
   * mirrored in those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_guid", "channel_guid",
      "from_name", "from_guid", "sent_at", "message", "from_first_name", "from_last_name", "from_me",
      "is_system_message", "preview_text", "attachments")

  /**
   * One adapter serves every String field, not only message_guid.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message_guid")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "sent_at")

  /**
   * Uses the primitive boolean type, matching the non-null from_me and is_system_message
   * properties.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "from_me")

  private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java), emptySet(),
      "attachments")

  override fun toString(): String = "GeneratedJsonAdapter(ReceivedMessagePayload)"

  override fun fromJson(reader: JsonReader): ReceivedMessagePayload {
    // Each local stays null until its key is read, which is how a missing key is detected after
    // the loop.
    var messageGuid: String? = null
    var channelGuid: String? = null
    var fromName: String? = null
    var fromGuid: String? = null
    var sentAt: Date? = null
    var message: String? = null
    var fromFirstName: String? = null
    var fromLastName: String? = null
    var fromMe: Boolean? = null
    var isSystemMessage: Boolean? = null
    var previewText: String? = null
    var attachments: List<Attachment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null for any known key
      // throws at once rather than being stored.
      when (reader.selectName(options)) {
        0 -> {
          messageGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_guid",
                  "message_guid", reader)
        }
        1 -> {
          channelGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_guid",
                  "channel_guid", reader)
        }
        2 -> {
          fromName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_name",
                  "from_name", reader)
        }
        3 -> {
          fromGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_guid",
                  "from_guid", reader)
        }
        4 -> {
          sentAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sent_at", "sent_at",
                  reader)
        }
        5 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                  reader)
        }
        6 -> {
          fromFirstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_first_name",
                  "from_first_name", reader)
        }
        7 -> {
          fromLastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_last_name",
                  "from_last_name", reader)
        }
        8 -> {
          fromMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_me", "from_me",
                  reader)
        }
        9 -> {
          isSystemMessage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_system_message",
                  "is_system_message", reader)
        }
        10 -> {
          previewText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview_text",
                  "preview_text", reader)
        }
        11 -> {
          attachments = listOfAttachmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachments",
                  "attachments", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // The loop has consumed every name and value, so the reader is at the closing brace that
    // endObject expects.
    reader.endObject()
    // Any key never seen throws here, and the first missing one in this argument order is
    // reported. For example, an object lacking both sent_at and message reports sent_at.
    return ReceivedMessagePayload(
        message_guid = messageGuid ?: throw Util.missingProperty("message_guid", "message_guid", reader),
        channel_guid = channelGuid ?: throw Util.missingProperty("channel_guid", "channel_guid", reader),
        from_name = fromName ?: throw Util.missingProperty("from_name", "from_name", reader),
        from_guid = fromGuid ?: throw Util.missingProperty("from_guid", "from_guid", reader),
        sent_at = sentAt ?: throw Util.missingProperty("sent_at", "sent_at", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        from_first_name = fromFirstName ?: throw Util.missingProperty("from_first_name", "from_first_name", reader),
        from_last_name = fromLastName ?: throw Util.missingProperty("from_last_name", "from_last_name", reader),
        from_me = fromMe ?: throw Util.missingProperty("from_me", "from_me", reader),
        is_system_message = isSystemMessage ?: throw Util.missingProperty("is_system_message",
            "is_system_message", reader),
        preview_text = previewText ?: throw Util.missingProperty("preview_text", "preview_text",
                reader),
        attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader)
    )
  }

  /**
   * Every property is non-null, so only the payload itself is checked for null. A null payload
   * throws unless this adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ReceivedMessagePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys come out in the same order as options, though fromJson does not depend on key order.
    writer.beginObject()
    writer.name("message_guid")
    stringAdapter.toJson(writer, value_.message_guid)
    writer.name("channel_guid")
    stringAdapter.toJson(writer, value_.channel_guid)
    writer.name("from_name")
    stringAdapter.toJson(writer, value_.from_name)
    writer.name("from_guid")
    stringAdapter.toJson(writer, value_.from_guid)
    writer.name("sent_at")
    dateAdapter.toJson(writer, value_.sent_at)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("from_first_name")
    stringAdapter.toJson(writer, value_.from_first_name)
    writer.name("from_last_name")
    stringAdapter.toJson(writer, value_.from_last_name)
    writer.name("from_me")
    booleanAdapter.toJson(writer, value_.from_me)
    writer.name("is_system_message")
    booleanAdapter.toJson(writer, value_.is_system_message)
    writer.name("preview_text")
    stringAdapter.toJson(writer, value_.preview_text)
    writer.name("attachments")
    listOfAttachmentAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }
}
