package com.ralmetia.loans.client.activities

import com.ralmetia.loans.client.s__27013.R

internal class UpgradeRequestAction(private val activity: VOAViewerActivity): Function0<Unit> {

    override fun invoke() {
        sendUpgradeRequest()
    }

    fun sendUpgradeRequest() {
        activity.showProgressMessage(R.string.progress_saving)
        activity.logUtils.logEvent("VOA_UPGRADE_REQUEST")
        // Requires orderGuid to be set. An error goes to handleSubmitErrorAndFinish, which also
        // closes the page.
        activity.voaUtils.submitOrder(activity.activityViewModel.orderGuid.value!!, activity.getRefreshPair()).subscribe({
            activity.onSubmitComplete()
        }, activity::handleSubmitErrorAndFinish)

    }
}
