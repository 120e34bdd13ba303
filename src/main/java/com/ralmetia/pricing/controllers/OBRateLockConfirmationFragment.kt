/*
 * Asks the user to confirm a rate lock request. The title includes the borrower name from the
 * fragment arguments when one is given. The extra explanatory text is shown only when the activity
 * reports push updates to LOS as enabled. Confirm calls showPendingFragment on the activity, and
 * cancel calls goBack.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralmetia.loans.client.s__27013.R
import app.ui.binding2.RateLockConfirmationBinding
import extensions.show

class OBRateLockConfirmationFragment : AbstractOBFragment() {
    /**
     * Assigned in onCreateView; onViewCreated relies on that call coming first.
     */
    private lateinit var binding: RateLockConfirmationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RateLockConfirmationBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or blank name leaves the layout's default title unchanged.
        arguments?.getString("RATE_LOCK_BORROWER_NAME")?.let { name ->
            if (!name.isBlank()) {
                binding.requestLockTextTitle.text = getString(R.string.ob_rate_lock_are_you_sure, name)
            }
        }
        // When this is false, requestLockText keeps the visibility set in its layout.
        if (requireOBActivity().isPushUpdatesToLosEnabled()) {
            show(binding.requestLockText)
        }

        binding.requestLockButton.setOnClickListener(::onConfirmClick)
        binding.requestLockCancelButton.setOnClickListener(::onCancelClick)
    }

    private fun onConfirmClick(view: View?) {
        requireOBActivity().showPendingFragment()
    }

    private fun onCancelClick(view: View?) {
        requireOBActivity().goBack()
    }
}
