/*
 * Holds a logo type and an icon URL. EhLogoMapper reads them from JSON, and toMap writes them back
 * under the same logoType and iconURL keys.
 */
package app.contacts3

import org.json.JSONObject

data class EhLogo(
    val logoType: String = "",
    val iconUrl: String = ""
) {

    fun toMap(): Map<String, Any?> = mapOf(
        "logoType" to logoType,
        "iconURL" to iconUrl
    )

    companion object {
        val mapper: Function1<JSONObject, EhLogo> = EhLogoMapper
    }
}
