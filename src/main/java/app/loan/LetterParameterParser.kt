/*
 * Reads a letter's parameters from JSON; cc falls back to an empty list, and loan_doc_guid is read
 * into the one nullable field.
 */
package app.loan

import app.json2.optNonBlankString
import app.json2.optStringListOr
import app.json2.optString
import org.json.JSONObject

internal object LetterParameterParser : (JSONObject) -> LetterParameterResponse {
    override fun invoke(json: JSONObject): LetterParameterResponse {

        val type = json.optString("doc")
        val subject = json.optString("subject")
        val body = json.optString("body")
        val ccList = json.optStringListOr("cc", emptyList())
        val loanDocGuid = json.optNonBlankString("loan_doc_guid")

        // The arguments are positional, so their order must match the constructor: doc, body,
        // subject.
        return LetterParameterResponse(type, body, subject, ccList, loanDocGuid)
    }
}
