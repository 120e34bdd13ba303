package app.payload

import app.device.MessageSource
import app.json.mapToJsonString
import org.json.JSONObject

/**
 * Serialization helpers for [MessageSource] payloads.
 */
class PayloadCodec {

    companion object Codec {
        /** Serializes [source] to a JSON string, returning null if [source] or its map representation is null. */
        @JvmStatic
        fun toJson(source: MessageSource?): String? =
            source?.toMap()?.let { it.mapToJsonString() }

        /** Deserializes [data] into a [MessageSource], returning null if [data] is null. */
        @JvmStatic
        fun fromJson(data: String?): MessageSource? =
            data?.let { MessageSource.fromJson(JSONObject(it)) }
    }

}
