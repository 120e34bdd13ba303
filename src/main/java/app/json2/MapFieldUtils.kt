/*
 * Reads typed values out of nested maps, such as parsed JSON, by dotted paths. getDeepKey walks
 * the path and hands the last map and key to a callback, getString turns the value it finds into
 * text, getDate parses that text, and isTruthy reads flag values.
 */
package app.json2

import java.util.Date

/**
 * A missing key yields "", and "".getDate() gives the current time.
 */
fun Map<String, *>.getDate(inputKey: String): Date = getString(inputKey).let {
    try { it.getDate() }
    catch (exception: Exception) { Date(99999999999) }
}

/*
    Retrieves the value at a named key in a map.
    Expects the map to be well-formed, which means that child entries
    are separated by '.', i.e. 'parent.value.lastvalue'
*/

fun Map<String, *>.getString(key: String, defaultVal: String = ""): String
        = getDeepKey(key, defaultVal) { deepKey, map ->
    when (val value = map[deepKey]) {
        is String -> when {
            value.isNullOrBlank() -> null
            value.equals("null", true) -> null
            else -> value
        }

        is Boolean -> value.toString()

        is Number -> value.toString()

        else -> null
    }
} as String

/**
 * With {"loan": {"status": "open"}}, the path "loan.status" gives "open". A missing step, a step
 * that is not a map, or a null callback result gives defaultVal.
 */
fun Map<String, *>.getDeepKey(fullKey: String, defaultVal: Any, op: (key: String, map: Map<String, *>) -> Any?) : Any {
    var key = fullKey
    var map: Map<String, *>? = this
    
    while (key.contains(".")) {
        val split = key.split(Regex("\\."), 2).toTypedArray()
        map = if (map?.containsKey(split[0]) == true) map[split[0]] as? Map<String, *> else return defaultVal
        key = split[1]
    }
    
    if (map != null && map.containsKey(key)) op(key, map)?.let {
        return it
    }
    
    return defaultVal
}

private val TRUE_VALUES: Set<Any> = setOf("TRUE", "True", "true", "1", "T", "t", "yes", "y", "Y", true, 1)

fun Any?.isTruthy() = this != null && this in TRUE_VALUES
