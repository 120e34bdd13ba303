/*
 * Converts a disclosure package to a JSON string through its map form, and back by parsing a
 * JSONObject. fromJson throws JSONException when the text is not a valid JSON object.
 */
package app.disclosure

import app.json.mapToJsonString
import app.loan.DisclosurePackage
import org.json.JSONException
import org.json.JSONObject

class DisclosurePackageJson {

	companion object {

		@JvmStatic
		fun toJson(disclosurePackage: DisclosurePackage): String {
			return disclosurePackage.toMap().mapToJsonString()
		}

		@JvmStatic
		@Throws(JSONException::class)
		fun fromJson(data: String): DisclosurePackage {
			val obj = JSONObject(data)
			return DisclosurePackage.parser(obj)
		}
	}
}
