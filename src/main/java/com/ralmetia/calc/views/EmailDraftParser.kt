package com.ralmetia.calc.views

import extensions.optStringList
import extensions.optStringValue
import org.json.JSONObject

/**
 * Builds an email draft; subject and body are strings, recipients a string list.
 */
internal object EmailDraftParser : (JSONObject) -> CalculatorWebView.EmailResponse {
	override fun invoke(json: JSONObject): CalculatorWebView.EmailResponse {
		return CalculatorWebView.EmailResponse(
			subject = json.optStringValue("subject"),
			body = json.optStringValue("body"),
			recipients = json.optStringList("recipients")
		)
	}
}
