/*
 * Hides the host activity's loading indicator, doing nothing without an activity.
 */
package com.ralmetia.calc.views

internal class HideProgressAction(private val webView: CalculatorWebView) : () -> Unit {
	override fun invoke() = hideProgress()

	fun hideProgress() {
		webView.activity?.setLoadingVisible(false)
	}

}
