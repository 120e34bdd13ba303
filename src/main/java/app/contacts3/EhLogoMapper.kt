/*
 * Reads the logoType and iconURL strings of a JSON object into an EhLogo.
 */
package app.contacts3

import app.json2.optString
import org.json.JSONObject

object EhLogoMapper : Function1<JSONObject, EhLogo> {

    override fun invoke(it: JSONObject) = EhLogo(
        it.optString("logoType"),
        it.optString("iconURL")
    )

}
