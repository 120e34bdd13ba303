/*
 * Turns a string field of a possibly null JSON object into a typed LoanReference.
 */
package app.loan

import app.json2.optNonBlankString
import org.json.JSONObject

fun parseOptionalField(json: JSONObject?, type: LoanEntityType, key: String): LoanReference? =
    json?.optNonBlankString(key)?.takeIf { it.isNotBlank() }?.let { LoanReference(type, it) }

/**
 * Never returns null and substitutes an empty id instead.
 */
fun parseRequiredField(json: JSONObject?, type: LoanEntityType, key: String): LoanReference =
    parseOptionalField(json, type, key) ?: LoanReference(type, "")
