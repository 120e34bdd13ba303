package app.loan

import app.json.jsonResponseConverter
import app.json2.optString
import org.json.JSONObject

/** VOA Url object model */
data class VoaUrl(

    /** Url */
    val url: String

) {

    /**
     * Only sso_url is read; a missing value gives the optString default rather than failing.
     */
    companion object USER {

        /** Parses a VOA url from JSON */
        private val PARSER = { json: JSONObject ->

            /** VOA url object */
            VoaUrl(

                /** Url */
                json.optString("sso_url")

            )

        }

        /** Converts a response body to a VOA url */
        val BODY_CONVERTER = jsonResponseConverter(PARSER)

    }

}
