package auth

import okhttp3.ResponseBody
import org.json.JSONObject
import app.json.jsonResponseConverter
import app.json2.optString
import fm.f_2

/**
 * An absent "current_state" key yields an empty currentState, so callers must treat an empty value
 * as unknown.
 */
data class AuthPingResponse(val currentState: String = "") {
  companion object {
    /**
     * The parser is private, so this type is built only from a response body through the
     * converter.
     */
    private val parser: (JSONObject) -> AuthPingResponse = {
      AuthPingResponse(currentState = optString(it, "current_state"))
    }
    val converter: f_2<ResponseBody, AuthPingResponse> = jsonResponseConverter(parser)
  }
}
