/*
 * Builds a TwoFactorAuthResponse from the authenticate response body through
 * jsonResponseConverter, reading three top-level keys.
 */
package twofactor

import app.json.jsonResponseConverter
import app.json2.optStringOr
import okhttp3.ResponseBody
import retrofit2.Converter

/** Answer to authenticate: whether the code was right, and the token that later requests carry. */
data class TwoFactorAuthResponse(
    val authenticated: Boolean = false,
    val twoFactorAuthToken: String = "",
    val phoneVerificationRequired: Boolean = false,
) {
    companion object {
        val converter: Converter<ResponseBody, TwoFactorAuthResponse?> = jsonResponseConverter {
            // The arguments are positional and must keep constructor order. org.json's optBoolean
            // gives false for a missing key, and a missing token becomes an empty string.
            TwoFactorAuthResponse(
                it.optBoolean("authenticated", false),
                it.optStringOr("two_factor_auth_token", ""),
                it.optBoolean("phone_verification_required", false))
        }
    }
}
