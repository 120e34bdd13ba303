package app.contacts3

import app.json2.optString
import kotlin.jvm.functions.Function1
import org.json.JSONObject

/**
 * Reads "state_code" and "state_license" into LOLicense.
 */
object LoLicenseMapper : Function1<JSONObject, LOLicense> {

    override fun invoke(it: JSONObject) = LOLicense(
        optString(it, "state_code"),
        optString(it, "state_license")
    )

}
