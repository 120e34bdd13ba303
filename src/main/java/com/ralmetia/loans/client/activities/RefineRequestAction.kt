/*
 * Runs the viewer's refine step as a no-argument callback: it shows a saving dialog, logs an
 * event, sends the selected accounts for the order and passes the result back to the activity.
 */
package com.ralmetia.loans.client.activities

import com.ralmetia.loans.client.s__27013.R

internal class RefineRequestAction(private val activity: VOAViewerActivity): Function0<Unit> {

    override fun invoke() {
        sendRefineRequest()
    }

    fun sendRefineRequest() {
        activity.showProgressDialog(R.string.progress_saving)
        activity.logUtils.logEvent("VOA_REFINE_REQUEST")
        // If orderGuid is null, the !! throws before any request is sent.
        activity.voaUtils.updateSelectedAccounts(
                activity.viewModel.voa.orderGuid!!,
                activity.refreshPair,
                activity.accounts).subscribe({
            activity.onSubmitSuccess()
        }, activity::showSubmitErrorAndFinish)

    }
}
