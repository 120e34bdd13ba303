/*
 * Callable action that triggers the embedded loan activity's back-press handling when invoked.
 */
package com.ralmetia.loans.client.activities

internal class BackPressAction(private val activity: EmbeddedLoanAppActivity) : () -> Unit {
    override fun invoke() {
        goBack()
    }

    private fun goBack() {
        activity.onBackPressed()
    }
}
