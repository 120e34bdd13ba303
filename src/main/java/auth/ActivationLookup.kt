/*
 * Models a JSON reply carrying one activation code; its Retrofit converter reads
 * "activation_code", with an empty string as the default.
 */
package auth

import app.json2.optStringOr

import okhttp3.ResponseBody
import app.json.jsonResponseConverter
import retrofit2.Converter

data class ActivationLookup(val activationCode: String = "") {
  companion object {
    val converter: Converter<ResponseBody, ActivationLookup?> = jsonResponseConverter(
        { ActivationLookup(activationCode = it.optStringOr("activation_code", "")) })
  }
}
