/*
 * Shows the outcome of a rate lock. In onCreateView, the arguments decide which of two layouts to
 * inflate, and onViewCreated fills in only that one. Because just one binding is ever assigned,
 * every later access sits behind the same isSuccess check. The success back button calls
 * finishActivity, while the failure back button passes the stored error to handleRateLockFailure.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralmetia.loans.client.s__27013.R
import app.ui.binding2.OnboardingSuccessBinding
import app.ui.binding2.RateLockErrorBinding
import app.pricing.PricingResult
import utils.hasValue

class OBRateLockResultFragment : AbstractOBFragment() {

    private var isSuccess: Boolean = false
    private var lockPeriod: Int? = null
    private var isPending: Boolean = false
    private var lockError: PricingResult.LabeledError? = null

    private lateinit var successBinding: OnboardingSuccessBinding
    private lateinit var failureBinding: RateLockErrorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Comparing with true turns both null arguments and a missing key into false.
        isSuccess = arguments?.getBoolean("RATE_LOCK_SUCCESS") == true
        // Bundle.getInt returns 0 for a missing key, so lockPeriod is null only when arguments are
        // null; a bundle without the key shows the locked message with period 0.
        lockPeriod = arguments?.getInt("RATE_LOCK_PERIOD")
        isPending = arguments?.getBoolean("RATE_LOCK_PENDING") == true
        lockError = arguments?.getParcelable("RATE_LOCK_ERROR")

        // Only one of the two lateinit bindings is assigned; reading the other throws
        // UninitializedPropertyAccessException.
        val view = if (isSuccess) {
            successBinding = OnboardingSuccessBinding.inflate(
                inflater,
                container,
                false
            )
            successBinding.root
        } else {
            failureBinding = RateLockErrorBinding.inflate(
                inflater,
                container,
                false
            )
            failureBinding.root
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isSuccess) {
            // For example, a period of 30 is formatted into ob_rate_expires_in_message as its
            // argument.
            lockPeriod?.let { period ->
                successBinding.successLabel.text = getString(R.string.ob_locked)
                successBinding.successText.text = getString(R.string.ob_rate_expires_in_message, period)
            }

            // A pending lock replaces the locked message
            if (hasValue(isPending)) {
                successBinding.successLabel.text = getString(R.string.ob_rate_lock_pending_label)
                successBinding.successText.text = getString(R.string.ob_rate_lock_pending_message)
            }

            successBinding.backButton.setOnClickListener(::onSuccessClick)
        } else {
            // When lockError or its fields are null, the generic err and error_completing_request
            // strings are used instead.
            failureBinding.obFailureLabel.text = lockError?.error ?: getString(R.string.err)
            failureBinding.obFailureText.text = lockError?.label ?: getString(R.string.error_completing_request)
            failureBinding.obFailureBackButton.setOnClickListener(::onFailureClick)
        }
    }

    private fun onSuccessClick(view: View?) {
        requireOBActivity().finishActivity()
    }

    private fun onFailureClick(view: View?) {
        // lockError may be null here and is forwarded unchanged.
        requireOBActivity().handleRateLockFailure(lockError)
    }
}
