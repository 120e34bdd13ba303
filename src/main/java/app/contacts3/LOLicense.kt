/*
 * Holds a state code and a state license. LoLicenseMapper reads them from JSON, and toMap writes
 * them back under the same state_code and state_license keys.
 */
package app.contacts3

import org.json.JSONObject

data class LOLicense(
    val stateCode: String = "",
    val stateLicense: String = ""
) {
    companion object {
        val mapper: Function1<JSONObject, LOLicense> = LoLicenseMapper
    }

    fun toMap() = mapOf(
        "state_code" to stateCode,
        "state_license" to stateLicense
    )
}
