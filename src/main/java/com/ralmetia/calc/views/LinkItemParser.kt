package com.ralmetia.calc.views

import extensions.optStringValue
import org.json.JSONObject

/**
 * Builds a custom link from its name, description and url fields, using optStringValue for each.
 */
internal object LinkItemParser : (JSONObject) -> CalculatorWebView.CustomLink {
	override fun invoke(json: JSONObject): CalculatorWebView.CustomLink {
		return CalculatorWebView.CustomLink(
			name = json.optStringValue("name"),
			description = json.optStringValue("description"),
			url = json.optStringValue("url")
		)
	}
}
