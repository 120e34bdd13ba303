/*
 * Runs the viewer's submit step as a no-argument callback: invoking it shows a submitting dialog
 * and logs an event, then sends the order's guid and refreshPair through voaUtils.
 */
package com.ralmetia.loans.client.activities

import com.ralmetia.loans.client.s__27013.R

internal class SubmitRequestAction(private val activity: VOAViewerActivity): Function0<Unit> {

    /**
     * invoke only delegates, so the object can be passed wherever a () -> Unit is expected.
     */
    override fun invoke() {
        sendSubmitRequest()
    }

    fun sendSubmitRequest() {
        activity.showProgressDialog(R.string.progress_submitting)
        activity.logUtils.logEvent("VOA_SUBMIT_REQUEST")
        // Requires orderGuid to be set. Success calls onSubmitSuccess; an error goes to
        // showSubmitErrorAndFinish.
        activity.voaUtils.cancelOrder(activity.viewModel.voa.orderGuid!!, activity.refreshPair).subscribe({
            activity.onSubmitSuccess()
        }, activity::showSubmitErrorAndFinish)

    }
}
