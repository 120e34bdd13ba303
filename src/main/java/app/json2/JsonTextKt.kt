/*
 * Picks an encoding by the value's runtime type; because String is tested first, text is returned
 * as it is and never wrapped in JSON quotes.
 */
package app.json2

import org.json.JSONArray
import org.json.JSONObject

/**
 * The value as JSON text: a JSON scalar that arrives as a string is already JSON text; maps and
 * collections are written as JSON objects and arrays; null stays null.
 */
fun Any?.toJson(): String? = when (this) {
    null -> null
    is String -> this
    is JSONObject, is JSONArray -> toString()
    is Map<*, *> -> JSONObject(this).toString()
    is Collection<*> -> JSONArray(this).toString()
    else -> toString()
}
