/*
 * Reads the state_code and state_license strings of a JSON object into an LOLicense.
 */
package app.contacts3

import app.json2.optString
import org.json.JSONObject

object LoLicenseMapper : Function1<JSONObject, LOLicense> {

    override fun invoke(it: JSONObject) = LOLicense(
        it.optString("state_code"),
        it.optString("state_license")
    )

}
