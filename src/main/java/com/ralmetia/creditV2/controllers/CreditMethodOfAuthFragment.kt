/*
 * Asks how the selected borrower gave authorization and lets the user confirm one of four consent
 * codes. onResume finds the borrower whose type equals selectedBorrowerType, fills the prompt and
 * option form, and observes the form's selectedOption. Each selection stores the code in the
 * activity-scoped CreditViewModel and rebinds the Next button. Confirming "no_auth_given"
 * navigates straight to the request-auth screen. Any other code opens a dialog built by
 * DialogFactory with two lambdas: one calls retryGiveCreditAuthConsent, and the other checks
 * creditMessage.gqlError to either route to the error fragment or restart the activity.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.credit.CreditBorrower
import app.di.AppInjector
import app.ui.binding2.CreditMethodOfAuthFragmentBinding
import dialogs.DialogFactory
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import credit.controllers.CreditViewModel
import java.util.Locale

class CreditMethodOfAuthFragment : SNFragment() {

    private lateinit var binding : CreditMethodOfAuthFragmentBinding

    private val viewModel by activityViewModels<CreditViewModel>()

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CreditMethodOfAuthFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // If borrowers is null or no borrower has the selected type, currentBorrower is null and
        // fullName is passed to the format as null.
        val currentBorrower = viewModel.borrowers.value?.firstOrNull {
            it.borrowerType == viewModel.selectedBorrowerType
        }
        binding.howWasAuthGiven.text =
            String.format(getString(R.string.how_was_auth_given), currentBorrower?.fullName)
        // Keys are the consent codes stored in selectedConsentType. Values are the localized
        // labels shown in the form and reused in the dialog description.
        val codeToNameMap = mapOf(
            "phone" to getString(R.string.basic_phone),
            "face_to_face" to getString(R.string.face_to_face),
            "mail" to getString(R.string.basic_mail),
            "no_auth_given" to getString(R.string.no_auth_given),
        )
        // The previously stored code is passed along with the options, so an earlier choice
        // carries over when the screen resumes.
        binding.methodOfAuthForm.setOptions(codeToNameMap, viewModel.selectedConsentType)
        binding.methodOfAuthForm.selectedOption.observe(viewLifecycleOwner) {
            // The borrower and map captured at this resume go along with each selected key.
            onOptionSelected(binding, currentBorrower, codeToNameMap, it)
        }
    }


    private fun onOptionSelected(
        binding: CreditMethodOfAuthFragmentBinding,
        currentBorrower: CreditBorrower?,
        codeToNameMap: Map<String, String>,
        key: String
    ) {
        // The code is stored before confirmation, so the dialog description and a later resume
        // both read it from the view model.
        viewModel.selectedConsentType = key
        binding.nextButton.isEnabled = true
        // The listener is replaced on each selection, so a click always acts on the most recently
        // selected key.
        binding.nextButton.setOnClickListener {
            onOptionConfirmed(key, currentBorrower, codeToNameMap, it)
        }
    }

    private fun onOptionConfirmed(
        key: String,
        currentBorrower: CreditBorrower?,
        codeToNameMap: Map<String, String>,
        it: View
    ) {
        // This code skips the consent dialog entirely and goes to the screen for requesting
        // authorization.
        if (key == "no_auth_given") {
            findNavController().navigate(R.id.action_creditMethodOfAuthFragment_to_creditRequestAuthFragment2)
        } else {
            DialogFactory.create(
                this,
                { viewModel.retryGiveCreditAuthConsent() },
                {
                    // A non-empty gqlError is treated as a failed consent update, and an empty one
                    // as success.
                    if (viewModel.creditMessage.gqlError.isNotEmpty()) {
                        viewModel.creditMessage.apply {
                            errorTitle = getString(R.string.credit_auth_failed)
                            errorMessage = getString(R.string.credit_auth_failed_description)
                        }
                        // CreditErrorFragment's retry button invokes this lambda, so retrying
                        // repeats the consent call.
                        viewModel.retryMethod = {
                            viewModel.retryGiveCreditAuthConsent()
                        }
                        // The texts and retryMethod are set before navigating because the error
                        // fragment reads them when its view is created.
                        findNavController().navigate(R.id.action_creditMethodOfAuthFragment_to_creditErrorFragment)
                    } else {
                        // No error left: restart the activity to continue the flow
                        requireActivity().finish()
                        // The activity is restarted with its original intent, the same way the
                        // error screen does after a successful retry.
                        startActivity(requireActivity().intent)
                    }
                },
                getString(R.string.update_credit_auth_question),
                String.format(
                    getString(R.string.update_credit_auth_description),
                    currentBorrower?.fullName,
                    codeToNameMap[viewModel.selectedConsentType]?.lowercase(Locale.getDefault())
                ),
                getString(R.string.basic_update),
                getString(R.string.basic_cancel)
            ).show()
        }
    }
}
