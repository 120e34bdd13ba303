/*
 * Request naming a device, group and channel list, serialized through `MessagesRequestToMap` into
 * a Retrofit body.
 */
package app.device

import app.json.jsonRequestConverter
import retrofit2.Converter
import okhttp3.RequestBody

data class MessagesRequest(val deviceId: String, val groupId: String, val channels: List<String>) {

    companion object RequestConverter {

        val Converter: Converter<*, RequestBody> = jsonRequestConverter(MessagesRequestToMap)
    }
}
