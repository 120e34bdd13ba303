package com.ralmetia.calc.views

internal class SetShouldScrollAction(
	private val webView: CalculatorWebView,
	private val value: String
) : () -> Unit {
	override fun invoke() = applyShouldScroll()

	fun applyShouldScroll() {
		// The string value is converted with toBoolean before being applied.
		webView.setShouldScroll(value.toBoolean())
	}

}
