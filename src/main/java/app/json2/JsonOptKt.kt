/*
 * Reads loosely typed values from org.json objects, turning strings, numbers and booleans into
 * Kotlin types while tolerating a null receiver, missing keys and bad data. Most readers pass a
 * converter to optValue, which follows dotted keys such as "a.b.c" through nested objects and
 * falls back to the caller's default. The optNested variants use the same walk but return null, so
 * a missing value can be told apart from an empty one. putValue, toJsonArray and toStringList
 * convert between Kotlin collections and JSON arrays.
 */
package app.json2

import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * A null receiver becomes an empty object, so the caller gets defaultVal. For "a.b.c", split with
 * limit 2 yields "a" and "b.c", then "b" and "c", and the converter reads "c". If a middle segment
 * is missing, defaultVal is returned. If it holds a non-object, getJSONObject throws, and the
 * error is logged before defaultVal is returned.
 */
private fun <T> JSONObject?.optValue(inputKey: String?, defaultVal: T, op: (String, JSONObject) -> T?): T {
    val jsonObject = this ?: JSONObject()
    var key = inputKey ?: ""
    var x = jsonObject
    try {
        // dotted path: descend into nested objects
        while (key.contains(".")) {
            val ss = key.split("\\.".toRegex(), 2)
            if (!x.has(ss[0])) return defaultVal
            x = x.getJSONObject(ss[0]) ?: JSONObject()
            key = ss[1]
        }
        if (x.has(key)) {
            // A null from the converter means the value could not be read, so control falls
            // through to defaultVal.
            op(key, x)?.let { return it }
        }
    } catch (ex: Exception) {
        Logger.error(ex)
    }
    return defaultVal
}

/**
 * Same walk as optValue, but a missing, unreadable or failing lookup yields null.
 */
private fun <T> JSONObject?.optNested(inputKey: String?, op: (String, JSONObject) -> T?): T? {
    val jsonObject = this ?: JSONObject()
    var key = inputKey ?: ""
    var x = jsonObject
    try {// dotted path: descend into nested objects
        while (key.contains(".")) {
            val ss = key.split("\\.".toRegex(), 2)
            if (!x.has(ss[0])) return null
            x = x.getJSONObject(ss[0]) ?: JSONObject()
            key = ss[1]
        }
        if (x.has(key)) {
            op(key, x)?.let { return it }
        }
    } catch (ex: Exception) {
        Logger.error(ex)
    }
    return null
}

/**
 * Keeps only digits, dots and minus signs, so "$1,234.50" becomes "1234.50". Integer parsing of
 * that string still fails and returns the default.
 */
private val nonNumericPattern = "[^0-9.\\-]".toRegex()
/**
 * A string found in neither set yields null and so the default; note that "-1" counts as false.
 */
private val trueValues = setOf("TRUE", "True", "true", "1", "T", "t", "yes", "y", "Y")
private val falseValues = setOf("FALSE", "False", "false", "0", "F", "f", "no", "-1")

/**
 * Numbers are truncated before the sign test, so 0.7 becomes 0 and reads false. Values of other
 * types, such as nested objects, return defaultVal directly.
 */
fun JSONObject?.optBoolean(inputKey: String?, defaultVal: Boolean): Boolean {
    return optValue(inputKey, defaultVal) { key, self ->
        when (val value = self.get(key)) {
            is String -> when (value) {
                in trueValues -> true
                in falseValues -> false
                else -> null
            }
            is Number -> value.toInt() > 0
            is Boolean -> value
            else -> defaultVal
        }
    }
}
/**
 * A missing or blank value reaches parseDate as the empty string.
 */
fun JSONObject?.optDate(inputKey: String?): Date? {
    return optString(inputKey).parseDate()
}
fun JSONObject?.optDouble(inputKey: String?, defaultVal: Double): Double {
    return optValue(inputKey, defaultVal) { key, self ->
        when (val value = self.get(key)) {
            is String -> value.replace(nonNumericPattern, "").toDoubleOrNull()
            is Number -> value.toDouble()
            else -> null
        }
    }
}
/**
 * A Number such as 12.9 truncates to 12, while the string "12.9" fails toIntOrNull and gives
 * defaultVal.
 */
fun JSONObject?.optInt(inputKey: String?, defaultVal: Int): Int {
    return optValue(inputKey, defaultVal) { key, obj ->
        when (val value = obj.get(key)) {
            is String -> value.replace(nonNumericPattern, "").toIntOrNull()
            is Number -> value.toInt()
            else -> null
        }
    }
}

fun JSONObject?.optIntList(inputKey: String?): List<Int> {
    return optIntListOr(inputKey, listOf())
}
/**
 * Each element is tried as an int, then as a parsed string, and elements that fail both are
 * dropped. A key that is present but not an array yields an empty list, not defaultVal.
 */
fun JSONObject?.optIntListOr(inputKey: String?, defaultVal: List<Int>): List<Int> {
    return optValue(inputKey, defaultVal) { key, obj ->
        val array = obj.optJsonArrayOrEmpty(key)
        val home = mutableListOf<Int>()
        (0 until array.length()).forEach { i ->
            val value = try {
                array.getInt(i)
            } catch (e: Exception) {
                try {
                    array.getString(i).toInt()
                } catch (e1: Exception) {
                    null
                }
            }
            if (value != null) {
                home += value
            }
        }
        home
    }
}
/**
 * Besides real arrays, a string value starting with "[" is parsed as an array.
 */
fun JSONObject?.optJsonArrayOrEmpty(inputKey: String?): JSONArray {
    return optValue(inputKey, JSONArray()) { key, obj ->
        obj.optJsonArray(key)
    }
}
/**
 * A value that is not an object makes getJSONObject throw, so an empty object is returned after
 * logging.
 */
fun JSONObject?.optJsonObjectOrEmpty(inputKey: String?): JSONObject {
    return optValue(inputKey, JSONObject()) { key, obj ->
        obj.getJSONObject(key)
    }
}
/**
 * Elements that are not objects are skipped. A key that is not an array returns the empty default.
 */
fun <T> JSONObject?.optObjectList(inputKey: String?, op: (JSONObject) -> T): List<T> {
    return optValue(inputKey, emptyList()) { key, self ->
        val array = self.optJsonArray(key)
                ?: return@optValue null
        val outList = mutableListOf<T>()
        for (i in 0 until array.length()) {
            val element = array[i] as? JSONObject ?: continue
            op(element)?.also {
                outList += it
            }
        }
        outList
    }
}
fun JSONObject?.optLong(inputKey: String?, defaultVal: Long): Long {
    return optValue(inputKey, defaultVal) { key, obj ->
        when (val value = obj.get(key)) {
            is String -> value.replace(nonNumericPattern, "").toLongOrNull()
            is Number -> value.toLong()
            else -> null
        }
    }
}
/**
 * Results are collected into home as a side effect, and optValue's own return value is ignored.
 * The value may be an object or a JSON string. A converter exception is printed and skips only
 * that key, and null results are left out.
 */
fun <T> JSONObject?.optObjectMap(inputKey: String?, converter: (String, JSONObject) -> T?): Map<String, T> {
    val home = mutableMapOf<String, T>()
    optValue<Any>(inputKey, mapOf<String, T>()) { key, self ->
        val value = self[key]
        (value as? JSONObject ?: (value as? String)?.let { JSONObject(it) })?.let { json ->
            for (k in json.keys() ?: return@let) try { converter(k, json)?.also { home[k] = it } } catch (ex: Exception) { ex.printStackTrace() }
        }
    }
    return home
}
fun <T> JSONObject?.optObject(inputKey: String?, converter: (JSONObject) -> T): T? {
    return optNested(inputKey) { key, self ->
        when (self.has(key)) {
            true -> converter(self.getJSONObject(key))
            else -> null
        }
    }
}
/**
 * Returns null rather than an empty list when the key is missing or is not an array.
 */
fun <T> JSONObject?.optNestedObjectList(inputKey: String?, op: (JSONObject) -> T): List<T>? {
    return optNested(inputKey) { key, self ->
        val array = self.optJsonArray(key)
                ?: return@optNested null
        val outList = mutableListOf<T>()
        for (i in 0 until array.length()) {
            val element = array[i] as? JSONObject ?: continue
            op(element)?.also {
                outList += it
            }
        }
        outList
    }
}
fun JSONObject?.optNonBlankString(inputKey: String?): String? {
    return optNested(inputKey) { key, self ->
        val str =
            when (val value = self.get(key)) {
                is String -> value
                is Boolean -> value.toString()
                is Number -> value.toString()
                else -> null
            } ?: return@optNested null
        // Blank strings and a literal "null" in any case count as absent.
        if (str.isBlank() || str.equals("null", ignoreCase = true)) null else str
    }
}
fun JSONObject?.optString(inputKey: String?): String {
    return optStringOr(inputKey, "")
}
fun JSONObject?.optStringOr(inputKey: String?, defaultVal: String): String {
    return optValue(inputKey, defaultVal) { key, self ->
        val str =
            when (val value = self.get(key)) {
                is String -> value
                is Boolean -> value.toString()
                is Number -> value.toString()
                else -> null
            } ?: return@optValue null
        if (str.isBlank() || str.equals("null", ignoreCase = true)) null else str
    }
}
fun JSONObject?.optStringList(inputKey: String?): List<String> {
    return optStringListOr(inputKey, listOf())
}
/**
 * Elements are stringified, and a present key that is not an array yields an empty list.
 */
fun JSONObject?.optStringListOr(inputKey: String?, defaultVal: List<String>): List<String> {
    return optValue(inputKey, defaultVal) { key, obj ->
        obj.optJsonArrayOrEmpty(key).toStringList()
    }
}

/**
 * this[key] throws on a missing key, so callers check has() first. A malformed string starting
 * with "[" also throws.
 */
fun JSONObject.optJsonArray(key: String): JSONArray? {
    return when (val value = this[key]) {
        is JSONArray -> value
        is String -> value.takeIf { it.startsWith("[") }?.let { JSONArray(it) }
        else -> null
    }
}

/**
 * Arrays, iterables and maps are wrapped as JSON containers. A JSONException is logged and
 * swallowed, and the receiver is returned for chaining.
 */
fun JSONObject.putValue(key: String, value: Any?): JSONObject {
    try {
        when (value) {
            is Array<*> -> put(key, JSONArray(value))
            is Iterable<*> -> put(key, JSONArray(value.toList()))
            is Map<*, *> -> put(key, JSONObject(value))
            is JSONObject -> put(key, value)
            else -> put(key, value)
        }
    } catch (ex: JSONException) {
        Logger.error(ex)
    }
    return this
}

fun Iterable<String>.toJsonArray() = JSONArray().apply {
    this@toJsonArray.forEach(::put)
}
/**
 * Null elements are skipped, and every other element is added through toString().
 */
fun JSONArray.toStringList(): List<String> {
    val result = mutableListOf<String>()
    (0 until length()).forEach { i ->
        this[i]?.toString()?.also(result::add)
    }
    return result
}
