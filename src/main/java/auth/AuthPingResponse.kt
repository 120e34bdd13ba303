/*
 * Models a ping reply that reports the current authentication state, read from "current_state"
 * through a Retrofit converter.
 */
package auth

import app.json2.optStringOr

import okhttp3.ResponseBody
import org.json.JSONObject
import app.json.jsonResponseConverter
import retrofit2.Converter

data class AuthPingResponse(val currentState: String = "") {
  companion object {
    /**
     * A missing "current_state" field gives an empty string rather than null.
     */
    private val parser: (JSONObject) -> AuthPingResponse = {
      AuthPingResponse(currentState = it.optStringOr("current_state", ""))
    }
    val converter: Converter<ResponseBody, AuthPingResponse?> = jsonResponseConverter(parser)
  }
}
