package pdf

import json.jsonResponseConverter
import json2.optBoolean
import json2.optString
import org.json.JSONObject

data class PdfMetaData(
        val pdfUrl: String,
        val allowExternal: Boolean,
        val requiresPasscode: Boolean,
        val allowShare: Boolean
) {
    companion object {
        /**
         * Missing keys fall back per field: an external viewer is allowed, while a passcode and
         * sharing are not.
         */
        private val PARSER: (JSONObject) -> PdfMetaData = {
            PdfMetaData(
                    optString(it, "doc_url"),
                    optBoolean(it, "allow_external_viewer", true),
                    optBoolean(it, "require_passcode", false),
                    optBoolean(it, "allow_share", false)
            )
        }

        // Turns a JSON response body into PdfMetaData
        val CREATOR = jsonResponseConverter(PARSER)
    }
}
