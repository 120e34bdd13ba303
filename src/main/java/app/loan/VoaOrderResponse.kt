/*
 * Holds the status of a VOA order response and exposes a Retrofit converter that reads the body's
 * JSON "status" field through the private fromJson.
 */
package app.loan

import app.json.jsonResponseConverter
import app.json2.optString
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class VoaOrderResponse(
    private var status: String = ""
) {
  companion object {
    private val fromJson: (JSONObject) -> app.loan.VoaOrderResponse = {
      app.loan.VoaOrderResponse(
        it.optString("status")
      )
    }

    val converter: Converter<ResponseBody, app.loan.VoaOrderResponse> =
        jsonResponseConverter(fromJson)
  }
}
