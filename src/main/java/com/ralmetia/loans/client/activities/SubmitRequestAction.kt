package com.ralmetia.loans.client.activities

import com.ralmetia.loans.client.s__27013.R

internal class SubmitRequestAction(private val activity: VOAViewerActivity): Function0<Unit> {

    override fun invoke() {
        sendSubmitRequest()
    }

    fun sendSubmitRequest() {
        activity.showProgressMessage(R.string.progress_submitting)
        activity.logUtils.logEvent("VOA_SUBMIT_REQUEST")
        // Requires orderGuid to be set. Success calls onSubmitComplete; an error goes to
        // handleSubmitErrorAndFinish.
        activity.voaUtils.cancelOrder(activity.activityViewModel.orderGuid.value!!, activity.getRefreshPair()).subscribe({
            activity.onSubmitComplete()
        }, activity::handleSubmitErrorAndFinish)

    }
}
