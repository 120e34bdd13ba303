/*
 * Passes the raw navigation setting string unchanged to the web view's setNavigation.
 */
package com.ralmetia.calc.views

internal class SetNavigationAction(
	private val webView: CalculatorWebView,
	private val setting: String
) : () -> Unit {
	override fun invoke() = applyNavigation()

	fun applyNavigation() {
		webView.setNavigation(setting)
	}

}
