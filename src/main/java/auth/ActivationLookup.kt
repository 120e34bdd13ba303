package auth

import okhttp3.ResponseBody
import app.json.jsonResponseConverter
import app.json2.optString
import fm.f_2

/**
 * A missing "activation_code" key yields an empty activationCode rather than an error.
 */
data class ActivationLookup(val activationCode: String = "") {
  companion object {
    val converter: f_2<ResponseBody, ActivationLookup> = jsonResponseConverter(
        parser = { ActivationLookup(activationCode = optString(it, "activation_code")) })
  }
}
