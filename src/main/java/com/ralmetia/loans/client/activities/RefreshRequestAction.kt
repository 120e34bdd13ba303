package com.ralmetia.loans.client.activities

import com.ralmetia.loans.client.s__27013.R

internal class RefreshRequestAction(private val activity: VOAViewerActivity): Function0<Unit> {

    override fun invoke() {
        sendRefreshRequest()
    }

    fun sendRefreshRequest() {
        activity.showProgressDialog(R.string.progress_submitting)
        activity.logUtils.logEvent("VOA_REFRESH_REQUEST")
        // Unlike the other actions, success calls refreshReport and errors use
        // showSubmitError, which does not finish.
        activity.voaUtils.updateAccountsOrNull(activity.viewModel.voa.orderGuid!!, activity.refreshPair, activity.accounts).subscribe({
            activity.refreshReport()
        }, activity::showSubmitError)

    }
}
