package com.ralmetia.calc.views

internal class SetTitleAction(
	private val title: String,
	private val webView: CalculatorWebView
) : () -> Unit {
	override fun invoke() = applyTitle()

	fun applyTitle() {
		// Quoted values are passed on without their surrounding quotes
		if (title.startsWith("\"")) {
			// Only a leading quote triggers stripping; removeSurrounding leaves the text unchanged
			// unless it also ends with a quote.
			webView.activity?.setTitle(title.removeSurrounding("\""))
		} else {
			webView.activity?.setTitle(title)
		}
	}

}
