/*
 * Holds a document's URL and its flags for external viewing, passcode and sharing, parsed from a
 * JSON response.
 */
package pdf

import app.json.jsonResponseConverter
import app.json2.optBoolean
import app.json2.optString
import org.json.JSONObject

data class PdfMetaData(
        val pdfUrl: String,
        val allowExternal: Boolean,
        val requiresPasscode: Boolean,
        val allowShare: Boolean
) {
    companion object {
        /**
         * A missing allow_external_viewer defaults to allowed, while missing passcode and share
         * flags default to false.
         */
        private val PARSER: (JSONObject) -> PdfMetaData = {
            PdfMetaData(
                    it.optString("doc_url"),
                    it.optBoolean("allow_external_viewer", true),
                    it.optBoolean("require_passcode", false),
                    it.optBoolean("allow_share", false)
            )
        }

        // Turns a JSON response body into PdfMetaData
        val CREATOR = jsonResponseConverter(PARSER)
    }
}
