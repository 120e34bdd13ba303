/*
 * Builds a TwoFactorRequestResponse from the request_authentication body through
 * jsonResponseConverter.
 */
package twofactor

import app.json.jsonResponseConverter
import app.json2.optStringOr
import okhttp3.ResponseBody
import retrofit2.Converter

/** Answer to request_authentication: the auth methods offered and the phone number on file. */
data class TwoFactorRequestResponse(
    val authMethods: AuthMethods = AuthMethods(),
    val phoneNumber: String = "",
    val phoneVerificationRequired: Boolean = false,
) {
    companion object {
        val converter: Converter<ResponseBody, TwoFactorRequestResponse?> = jsonResponseConverter {
            // AuthMethods.parser reads auth_methods from this same top-level object. The number
            // comes from the key phone, and a missing phone_verification_required reads as false.
            TwoFactorRequestResponse(
                AuthMethods.parser(it),
                it.optStringOr("phone", ""),
                it.optBoolean("phone_verification_required", false))
        }
    }
}
