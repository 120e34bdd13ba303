/*
 * Starts the activity class supplied by the web view's resolver, with the web view's activity as
 * context.
 */
package com.ralmetia.calc.views

import android.content.Intent

internal class OpenMyLoanAction(private val webView: CalculatorWebView) : () -> Unit {
	override fun invoke() = openMyLoanActivity()

	fun openMyLoanActivity() {
		val intent = Intent(webView.activity, webView.myLoanActivityResolver.activityClass())

		webView.activity?.startActivity(intent)
	}

}
