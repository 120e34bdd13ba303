/*
 * Turns a JSON link description into a CustomLink through LinkItemParser and opens its URL in a
 * tab of the host activity.
 */
package com.ralmetia.calc.views

import com.ralmetia.calc.controllers.CalculatorWebActivity
import org.json.JSONObject

internal class ApplyItemAction(
	private val json: String,
	private val webView: CalculatorWebView
) : () -> Unit {
	override fun invoke() = applyItem()

	fun applyItem() {
		val jsonObject = JSONObject(json)
		val customLink = LinkItemParser.invoke(jsonObject)
		webView.activity?.apply {
			openUrlInTab(customLink.url)
			// runOnUiThread keeps the toolbar change on the UI thread, whichever thread invokes
			// this action.
			runOnUiThread { showBack() }
		}
	}

	private fun CalculatorWebActivity.showBack() {
		applyToolbarMode("showBack")
	}

}
