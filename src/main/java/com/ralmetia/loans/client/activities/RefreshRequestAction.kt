package com.ralmetia.loans.client.activities

import com.ralmetia.loans.client.s__27013.R

internal class RefreshRequestAction(private val activity: VOAViewerActivity): Function0<Unit> {

    override fun invoke() {
        sendRefreshRequest()
    }

    fun sendRefreshRequest() {
        activity.showProgressMessage(R.string.progress_submitting)
        activity.logUtils.logEvent("VOA_REFRESH_REQUEST")
        // Unlike the other actions, success calls onRefreshRequested and errors use
        // handleSubmitError, which does not finish.
        activity.voaUtils.updateAccountsOrNull(activity.activityViewModel.orderGuid.value!!, activity.getRefreshPair(), activity.getAccounts()).subscribe({
            activity.onRefreshRequested()
        }, activity::handleSubmitError)

    }
}
