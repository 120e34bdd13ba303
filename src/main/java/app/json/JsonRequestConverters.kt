/*
 * Holds the shared JSON media type, ready-made converters for String and Map request bodies, and a
 * response converter that turns a JSON object into a map.
 */
package app.json

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Converter

class JsonRequestConverters {

    /**
     * Copies only the top level: nested objects and arrays stay as JSONObject and JSONArray
     * values, unlike jsonObjectToMap, which recurses.
     */
    private object JsonObjectToMapFunction : (JSONObject) -> Map<String, Any> {
        override fun invoke(json: JSONObject): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            val keys = json.keys()
            while(keys.hasNext()) {
                val key = keys.next()
                val value = json.get(key)
                map.put(key, value)
            }
            return map
        }
    }


    companion object {
        val JSON_MEDIA_TYPE: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        private fun stringToRequestBody(str: String) = str.toRequestBody(JSON_MEDIA_TYPE)
        private fun mapToRequestBody(map: Map<*, *>) = JSONObject(map).toString().toRequestBody(JSON_MEDIA_TYPE)

        val stringBodyConverter = Converter<String, RequestBody>(::stringToRequestBody)

        val mapBodyConverter = Converter<Map<*, *>, RequestBody>(::mapToRequestBody)


        private val jsonObjectToMapConverter: (JSONObject) -> Map<String, Any> = JsonObjectToMapFunction

        /**
         * Responses declared as Map reach this converter through ConverterFactory. A missing body,
         * or one that is not a JSON object, yields null instead of throwing.
         */
        val responseToMapConverter = jsonResponseConverter(jsonObjectToMapConverter)
    }

}
