/*
 * Converts SentMessageAttachment to and from a JSON object holding a single attachment_guids list
 * of strings. fromJson ignores other keys and requires that list to be present and non-null.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SentMessageAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<SentMessageAttachment>() {
  /**
   * Index 0 here is what the branch in fromJson matches; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attachment_guids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "attachment_guids")

  override fun toString(): String = "GeneratedJsonAdapter(SentMessageAttachment)"

  override fun fromJson(reader: JsonReader): SentMessageAttachment {
    var attachmentGuids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for the list throws at once, while an empty array is accepted as an empty
          // list.
          attachmentGuids = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("attachment_guids", "attachment_guids", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws if attachment_guids never appeared, reporting that name.
    return SentMessageAttachment(
        attachment_guids = attachmentGuids ?: throw Util.missingProperty("attachment_guids",
          "attachment_guids", reader)
    )
  }

  /**
   * A null value throws; otherwise the list is written through the shared list adapter.
   */
  override fun toJson(writer: JsonWriter, value_: SentMessageAttachment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attachment_guids")
    listOfStringAdapter.toJson(writer, value_.attachment_guids)
    writer.endObject()
  }
}
