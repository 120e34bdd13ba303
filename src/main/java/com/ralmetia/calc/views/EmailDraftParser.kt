/*
 * Maps a JSON object's subject, body and recipients fields into an EmailResponse, which
 * SendEmailAction uses to fill its email intent.
 */
package com.ralmetia.calc.views

import app.json2.optStringList
import app.json2.optString
import org.json.JSONObject

internal object EmailDraftParser : (JSONObject) -> CalculatorWebView.EmailResponse {
	override fun invoke(json: JSONObject): CalculatorWebView.EmailResponse {
		return CalculatorWebView.EmailResponse(
			subject = json.optString("subject"),
			body = json.optString("body"),
			recipients = json.optStringList("recipients")
		)
	}
}
