/*
 * Maps a JSON object's title and menuType fields into a NavigationSetting value for the calculator
 * web view.
 */
package com.ralmetia.calc.views

import app.json2.optString
import org.json.JSONObject

internal object MenuEntryParser : (JSONObject) -> CalculatorWebView.NavigationSetting {
	override fun invoke(json: JSONObject): CalculatorWebView.NavigationSetting {
		return CalculatorWebView.NavigationSetting(
			title = json.optString("title"),
			menuType = json.optString("menuType")
		)
	}
}
