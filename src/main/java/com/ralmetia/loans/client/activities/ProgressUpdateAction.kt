/*
 * Sets the embedded activity's toolbar progress to the integer parsed from progress, but only when
 * borrowerV2Enabled is off.
 */
package com.ralmetia.loans.client.activities

internal class ProgressUpdateAction(private val activity: EmbeddedLoanAppActivity,
                                    private val progress: String) : () -> Unit {
    override fun invoke() {
        updateProgress()
    }

    private fun updateProgress() {
        if (!activity.borrowerV2Enabled) {
            activity.binding.topToolbarInclude.toolbarProgress.progress = progress.toInt()
        }

    }

}
