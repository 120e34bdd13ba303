/*
 * Converts a CustomFormRequest to a JSON string through its map form, and back through its parser;
 * fromJson throws JSONException when the text is not a valid JSON object.
 */
package app.forms

import app.json.mapToJsonString
import app.loanform.CustomFormRequest
import org.json.JSONException
import org.json.JSONObject

class FormRequestJson {
    companion object {
        @JvmStatic
        fun toJson(customFormRequest: CustomFormRequest): String {
            return customFormRequest.toMap().mapToJsonString()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(data: String): CustomFormRequest {
            val json: JSONObject = JSONObject(data)
            return CustomFormRequest.parser(json)
        }
    }
}
