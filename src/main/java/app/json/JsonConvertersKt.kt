/*
 * Builds Retrofit converters from plain lambdas. A response body is parsed into a JSONObject and
 * handed to a mapping function, and a request object is turned into a map or JSONObject and
 * written out as a JSON body. Helper extensions turn maps into JSON text and JSON trees into
 * nested Kotlin lists and maps.
 */
package app.json

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter

fun <T> jsonResponseConverter(op: (JSONObject) -> T): Converter<ResponseBody, T> {
    return Converter<ResponseBody, T> { invokeJsonOp(op, it) }
}

/**
 * Any failure, whether the body is not a JSON object or op throws, is printed and turned into
 * null, so callers receive null rather than an exception. body.string() consumes the stream, so
 * the body cannot be read again afterwards.
 */
private fun <T> invokeJsonOp(op: (JSONObject) -> T, body: ResponseBody?): T? {
    return if(body != null) {
        try {
            val json = JSONObject(body.string())
            op(json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }
}

fun <T> jsonRequestConverter(op: (T) -> Map<String, Any?>): Converter<*, RequestBody> {
   return Converter<T, RequestBody> { mapBodyRequest(op, it) }
}

private fun <T> mapBodyRequest(op: (T) -> Map<String, Any?>, o: T): RequestBody {
    val map = op.invoke(o)
    val json = map.mapToJsonString()
    return json.toRequestBody(JsonRequestConverters.JSON_MEDIA_TYPE)
}

fun <T> jsonObjectRequestConverter(op: (T) -> JSONObject): Converter<*, RequestBody> {
    return Converter<T, RequestBody> { jsonObjectBody(op, it) }
}

private fun <T> jsonObjectBody(op: (T) -> JSONObject, o: T): RequestBody {
    val obj = op.invoke(o)
    return obj.toString(0).toRequestBody(JsonRequestConverters.JSON_MEDIA_TYPE)
}

fun Map<*,*>.mapToJsonString(): String {
    // On JSONException the result is an empty string, so a request built through mapBodyRequest is
    // sent with an empty body.
    return try {
        JSONObject(this).toString(0)
    } catch(e: JSONException) {
        // The failure is reported with a shortened message and an empty body is used instead
       val message = e.message?.let { it.take(100) } ?: ""
        FirebaseCrashlytics.getInstance().recordException(RuntimeException(message))
        ""
    }
}

/**
 * An empty array yields the range 0..-1, which is empty, so the result is an empty list.
 * JSONObject.NULL elements pass through unchanged.
 */
fun JSONArray.jsonArrayToList(): List<Any> =
        (0..length() - 1).map {
            when(val value = get(it)) {
                is JSONArray -> value.jsonArrayToList()
                is JSONObject -> value.jsonObjectToMap()
                else -> value
            }
        }

@Throws(JSONException::class)
fun JSONObject.jsonObjectToMap(): Map<String, Any?> {
    val retMap = mutableMapOf<String, Any?>()
    val keys = keys()
    while(keys.hasNext()) {
        when(val key = keys.next()) {
            else -> {
                val value = when(val obj = get(key)) {
                    is JSONArray -> obj.jsonArrayToList()
                    is JSONObject -> obj.jsonObjectToMap()
                    else -> obj
                }
                retMap[key] = value
            }
        }
    }
    return retMap
}
