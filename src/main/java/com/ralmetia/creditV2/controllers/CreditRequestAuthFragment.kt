/*
 * Asks the user to confirm sending a credit authorization request for the borrower whose type
 * matches the shared view model's selected type, along with a description typed on screen. The
 * view model is scoped to the activity, so the borrowers, the selected type, the error message and
 * the retry hook are shared with the other credit screens. Confirming calls retryRequestCreditAuth
 * with the current text. Cancelling either routes to the error screen with a retry bound to that
 * text, when getGqlError() is not empty, or restarts the activity.
 */
package com.ralmetia.creditV2.controllers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.di.AppInjector
import app.ui.binding2.CreditRequestAuthBinding
import dialogs.ActivityFeedPrefs
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.clientapp.R
import credit.controllers.CreditViewModel

class CreditRequestAuthFragment : SNFragment() {

    /**
     * Set in onCreateView; the listeners registered in onViewCreated read it, so it must be set
     * before they fire.
     */
    private lateinit var binding: CreditRequestAuthBinding

    private val viewModel: CreditViewModel by activityViewModels()

    override fun inject(appComponent: AppInjector) = appComponent.inject(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreditRequestAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If borrowers is null or holds no matching type, borrower is null and both formatted
        // strings receive a null name.
        val borrower =
            viewModel.borrowers.value?.find { it.borrowerType == viewModel.selectedBorrowerType }

        binding.newTaskText.text =  String.format(
            getString(R.string.how_was_auth_given), borrower?.fullName
        )

        // Hides the soft keyboard when the description field loses focus, using the fragment's
        // root view token rather than the field v.
        binding.descriptionEditText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        binding.creditRequestAuthButton.setOnClickListener {
            // The dialog only collects the user's choice; the request itself is sent from the
            // onConfirmed callback.
            ActivityFeedPrefs.createConfirmationDialog(
                fragment = this@CreditRequestAuthFragment,
                onConfirmed = {
                    viewModel.retryRequestCreditAuth(binding.descriptionEditText.text.toString())
                },
                onCancelled = {
                    if (viewModel.creditMessage.getGqlError().isNotEmpty()) {
                        // Fills the shared error message before navigating, so the error screen
                        // shows these texts.
                        viewModel.creditMessage.apply {
                            setErrorTitle(getString(R.string.credit_auth_reminder_failed))
                            setErrorMessage(getString(R.string.credit_auth_reminder_failed_description))
                            // The text is read now and captured, so a later retry from the error
                            // screen sends this value even after this view is gone.
                            val description = binding.descriptionEditText.text.toString()
                            viewModel.setRetryMethod {
                                viewModel.retryRequestCreditAuth(description)
                            }
                        }
                        findNavController().navigate(R.id.action_creditRequestAuthFragment_to_creditErrorFragment)
                    } else {
                        // Restart the activity with its original intent.
                        requireActivity().finish()
                        startActivity(requireActivity().intent)
                    }
                },
                message = getString(R.string.send_credit_auth_request_question),
                description = String.format(
                    getString(R.string.send_credit_auth_request_description), borrower?.fullName
                ),
                confirmButtonText = getString(R.string.send_request),
                cancelButtonText = getString(R.string.basic_cancel)
            ).show()
        }
    }

}
