package app.contacts3

import app.json2.DateParser
import app.json2.optNonBlankString
import app.json2.optString
import org.json.JSONObject

/**
 * Valid only when non-null with a non-blank guid.
 */
fun isContactRefValid(contactRef: ContactRef?) = contactRef != null && !contactRef.guid.isBlank()

/**
 * parse contact in json
 */
fun parseContact(json: JSONObject?, type: ContactType, key: String, keyForId: String = key): ContactRef? {
    val guid = json?.let {
        it.optNonBlankString(key)
    }

    // When both keys are the same, the id equals the guid rather than being read twice.
    val id = if (keyForId == key) {
        guid
    } else {
        json?.let {
            it.optNonBlankString(keyForId)
        }
    }

    // A missing or blank guid gives null, even when an id was found.
    return if (guid.isNullOrBlank()) null else ContactRef(type, guid, id)
}

/**
 * parse contact in json, or an empty reference of [type] if none is found
 */
fun parseContactOrEmpty(json: JSONObject?, type: ContactType, key: String, keyForId: String = key) =
    parseContact(json, type, key, keyForId) ?: ContactRef(type, "")

/**
 * parse contact in json, taking its type from the value at [typeKey]
 */
fun parseContactByTypeKey(json: JSONObject?, typeKey: String, key: String): ContactRef {
    // A missing type key or null JSON passes "" to typeFromKey.
    val type = json?.let {
        it.optString(typeKey)
    } ?: ""

    return parseContactOrEmpty(json, DateParser.typeFromKey(type), key)
}
