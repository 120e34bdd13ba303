/*
 * Builds a LetterEmailResponse from JSON by reading the same subject and body keys the serializer
 * writes.
 */
package app.loan

import app.json2.optString
import org.json.JSONObject

internal object LetterEmailResponseParser : (JSONObject) -> LetterEmailResponse {
    override fun invoke(json: JSONObject): LetterEmailResponse = LetterEmailResponse(
        subject = json.optString("subject"),
        body = json.optString("body"),
    )
}
