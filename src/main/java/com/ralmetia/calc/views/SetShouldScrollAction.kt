package com.ralmetia.calc.views

import app.json2.parseBoolean

internal class SetShouldScrollAction(
	private val webView: CalculatorWebView,
	private val value: String
) : () -> Unit {
	override fun invoke() = applyShouldScroll()

	fun applyShouldScroll() {
		// The string value is converted with parseBoolean before being applied.
		webView.setShouldScroll(parseBoolean(value))
	}

}
