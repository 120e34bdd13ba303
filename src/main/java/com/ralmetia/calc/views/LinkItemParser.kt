/*
 * Maps a JSON object's name, description and url fields into a CustomLink; ApplyItemAction reads
 * only its url.
 */
package com.ralmetia.calc.views

import app.json2.optString
import org.json.JSONObject

internal object LinkItemParser : (JSONObject) -> CalculatorWebView.CustomLink {
	override fun invoke(json: JSONObject): CalculatorWebView.CustomLink {
		return CalculatorWebView.CustomLink(
			name = json.optString("name"),
			description = json.optString("description"),
			url = json.optString("url")
		)
	}
}
