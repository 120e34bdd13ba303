/*
 * Wraps the list of custom form requests parsed from a JSON response body and exposes a Retrofit
 * converter that builds it.
 */
package app.loanform

import app.json2.optObjectList
import app.json.jsonResponseConverter
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class CustomFormRequestsResponse(val requests: List<CustomFormRequest>) {

    companion object {
        /**
         * Reads the "form_requests" array, parsing each element with the request parser.
         */
        private val fromJson: (JSONObject) -> CustomFormRequestsResponse = {
            CustomFormRequestsResponse(it.optObjectList("form_requests",
                    CustomFormRequest.parser))
        }

        val converter: Converter<ResponseBody, CustomFormRequestsResponse> = jsonResponseConverter(fromJson)
    }
}
