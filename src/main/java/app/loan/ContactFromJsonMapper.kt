/*
 * Builds a RelatedContactPartner from a JSON object, reading each contact field from its
 * snake_case key through the opt helpers.
 */
package app.loan

import app.json2.optNonBlankString
import app.json2.optStringOrNull

import org.json.JSONObject

internal object ContactFromJsonMapper : (JSONObject) -> RelatedContactPartner {
    override fun invoke(it: JSONObject): RelatedContactPartner {
        val id = it.optStringOrNull("id")
        // Only guid is read through optNonBlankString; every other key uses optStringOrNull.
        val guid = it.optNonBlankString("guid")
        val fullName = it.optStringOrNull("full_name")
        val phone = it.optStringOrNull("phone")
        val unformattedPhone = it.optStringOrNull("unformatted_phone")
        val unformattedOfficePhone = it.optStringOrNull("unformatted_office_phone")
        val email = it.optStringOrNull("email")
        val profileImgUrl = it.optStringOrNull("profile_img_url")

        // isRealPartner is not passed, so JSON-built contacts keep the constructor's default for
        // it, unlike the query mappers, which set it from whether a partner is present.
        return RelatedContactPartner(
            pid = id,
            guid = guid,
            name = fullName,
            profileImgUrl = profileImgUrl,
            phone = phone,
            unformattedPhone = unformattedPhone,
            unformattedOfficePhone = unformattedOfficePhone,
            email = email,
        )
    }
}
