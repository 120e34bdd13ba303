/*
 * Shows the host activity's loading indicator, doing nothing without an activity.
 */
package com.ralmetia.calc.views

internal class ShowProgressAction(private val webView: CalculatorWebView) : () -> Unit {
	override fun invoke() = showProgress()

	fun showProgress() {
		webView.activity?.setLoadingVisible(true)
	}

}
