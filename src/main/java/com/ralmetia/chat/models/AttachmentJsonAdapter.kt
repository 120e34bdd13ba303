/*
 * Converts Attachment to and from a JSON object with eight keys. While reading, a bit mask records
 * which keys appeared. When all eight were seen, the public constructor is called directly.
 * Otherwise the Kotlin synthetic constructor is called by reflection, taking the mask and a
 * marker, so that the declared defaults fill the missing fields. That constructor is looked up
 * once and cached in constructorRef. Writing passes all eight fields in declaration order, nulls
 * included.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<Attachment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attachmentType",
      "imageThumbnailUrl", "fileUrl", "fileType", "displayText", "objectType", "objectGuid",
      "extraData")

  /**
   * Used only for attachmentType, the single non-null field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "attachmentType")

  /**
   * Shared by the seven nullable fields; a JSON null read through it simply leaves that field
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageThumbnailUrl")

  /**
   * Cached reflective constructor. Volatile makes a value stored by one thread visible to others,
   * and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Attachment>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Attachment)"

  override fun fromJson(reader: JsonReader): Attachment {
    // Each property read clears its bit, so only missing properties take their defaults.
    var mask0 = -1
    var attachmentType: String? = null
    var imageThumbnailUrl: String? = null
    var fileUrl: String? = null
    var fileType: String? = null
    var displayText: String? = null
    var objectType: String? = null
    var objectGuid: String? = null
    var extraData: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // attachmentType is declared non-null, so an explicit JSON null throws here, while an
          // absent key falls back to the empty default.
          attachmentType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("attachmentType", "attachmentType", reader)
          // Clearing bit 0x1 marks attachmentType as supplied; the later branches clear 0x2
          // through 0x80 in option order, ending with extraData.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          imageThumbnailUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          fileUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          fileType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          displayText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          objectType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          objectGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          extraData = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 (0xffffffff) and clearing all eight low bits leaves 0xffffff00, which
    // happens only when every key was read. The cast to String then holds, because bit 0 is
    // cleared only after a non-null read.
    if (mask0 == 0xffffff00.toInt()) {
      return Attachment(
          attachmentType = attachmentType as String,
          imageThumbnailUrl = imageThumbnailUrl,
          fileUrl = fileUrl,
          fileType = fileType,
          displayText = displayText,
          objectType = objectType,
          objectGuid = objectGuid,
          extraData = extraData
      )
    }
    // Looks up the synthetic constructor that takes the eight String parameters, an int mask and
    // the DefaultConstructorMarker type, then stores it for later calls.
    val localConstructor: Constructor<Attachment> = this.constructorRef ?:
        Attachment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each parameter whose mask bit is still set takes its declared default. For example, if only
    // fileUrl arrived the mask is 0xfffffffb, so attachmentType becomes "", fileUrl keeps its read
    // value and the rest become null. The final null fills the marker slot.
    return localConstructor.newInstance(
        attachmentType,
        imageThumbnailUrl,
        fileUrl,
        fileType,
        displayText,
        objectType,
        objectGuid,
        extraData,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Attachment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attachmentType")
    stringAdapter.toJson(writer, value_.attachmentType)
    writer.name("imageThumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.imageThumbnailUrl)
    writer.name("fileUrl")
    nullableStringAdapter.toJson(writer, value_.fileUrl)
    writer.name("fileType")
    nullableStringAdapter.toJson(writer, value_.fileType)
    writer.name("displayText")
    nullableStringAdapter.toJson(writer, value_.displayText)
    writer.name("objectType")
    nullableStringAdapter.toJson(writer, value_.objectType)
    writer.name("objectGuid")
    nullableStringAdapter.toJson(writer, value_.objectGuid)
    writer.name("extraData")
    nullableStringAdapter.toJson(writer, value_.extraData)
    writer.endObject()
  }
}
