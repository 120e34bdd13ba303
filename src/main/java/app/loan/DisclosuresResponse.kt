/*
 * Models a disclosures response as a list of disclosure packages, parsed from JSON and exposed
 * through a response converter.
 */
package app.loan

import app.json.jsonResponseConverter
import app.json2.optObjectList
import org.json.JSONObject

data class DisclosuresResponse(
    val packages: List<DisclosurePackage>
) {
    companion object {
        /**
         * Each entry of the "packages" array is parsed with DisclosurePackage.parser.
         */
        private val parser = { it: JSONObject ->
            DisclosuresResponse(
                packages = it.optObjectList("packages", DisclosurePackage.parser)
            )
        }

        val serializer = jsonResponseConverter(parser)
    }
}
