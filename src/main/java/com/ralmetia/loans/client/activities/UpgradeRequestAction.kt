package com.ralmetia.loans.client.activities

import com.ralmetia.loans.client.s__27013.R

internal class UpgradeRequestAction(private val activity: VOAViewerActivity): Function0<Unit> {

    override fun invoke() {
        sendUpgradeRequest()
    }

    fun sendUpgradeRequest() {
        activity.showProgressDialog(R.string.progress_saving)
        activity.logUtils.logEvent("VOA_UPGRADE_REQUEST")
        // Requires orderGuid to be set. An error goes to showSubmitErrorAndFinish, which also
        // closes the page.
        activity.voaUtils.submitOrder(activity.viewModel.voa.orderGuid!!, activity.refreshPair).subscribe({
            activity.onSubmitSuccess()
        }, activity::showSubmitErrorAndFinish)

    }
}
