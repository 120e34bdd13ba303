/*
 * Builds one editable form per borrower from the shared CreditViewModel and lets the user order
 * credit once every form is valid. Each form saves edits through saveBorrower and reports its edit
 * mode, which setFormsEnabled uses to toggle error display and the order button. Ordering goes
 * through a confirmation dialog whose callbacks retry the order, then either open the error screen
 * or restart the activity.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralmetia.core.controllers.SNFragment
import app.credit.CreditBorrower
import com.ralmetia.creditV2.views.CreditOrderForm
import com.ralmetia.loans.client.app.R
import app.ui.binding2.CreditOrderCreditFragmentBinding
import app.di.AppInjector
import dialogs.ConfirmDialog
import app.json2.KeyboardUtils
import credit.controllers.CreditViewModel

class CreditOrderCreditFragment : SNFragment() {
    /**
     * Scoped to the activity, so borrowers, reportType and creditMessage are the same instance any
     * other fragment of that activity gets from activityViewModels.
     */
    private val viewModel : CreditViewModel by activityViewModels()
    private lateinit var binding: CreditOrderCreditFragmentBinding
    /**
     * Kept in the order the forms were added to creditFormsList, so the first invalid form found
     * is also the earliest added view.
     */
    private val forms = mutableListOf<CreditOrderForm>()

    override fun inject(appComponent: AppInjector) { appComponent.inject(this) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CreditOrderCreditFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null borrowers value adds no forms. The min-height reset after the loop reads the
        // first child of creditFormsList, so the list needs at least one child by then.
        viewModel.borrowers.value?.forEach {
            val f = CreditOrderForm(requireContext(), null)
            KeyboardUtils.setMinHeight(f, resources.getDimensionPixelSize(R.dimen.element_height_normal))
            f.setBorrower(it)
            f.setOnSaveListener(::saveBorrower)
            // Observed with the view's lifecycle, so the callback stops when the view is
            // destroyed; inside it, it is the Boolean edit mode, not the borrower.
            f.editMode.observe(viewLifecycleOwner) { setFormsEnabled(it) }
            forms.add(f)
            binding.creditFormsList.addView(f)
        }

        // The first form is set back to 0
        KeyboardUtils.setMinHeight(binding.creditFormsList.children.first(), 0)

        binding.creditOrderCreditButton.setOnClickListener {
            // Ensure all forms are valid
            if (forms.any { !it.formValid }) {
                // Only the first invalid form is highlighted; other invalid forms are left
                // untouched on this press.
                val form = forms.first { !it.formValid}
                form.highlightErrors()
            } else {
                val onSubmit: () -> Unit = { viewModel.retryOrderCredit() }
                val onConfirm: () -> Unit = {
                    with(viewModel.creditMessage) {
                        // A non-empty gqlError sends the user to the error screen, after setting
                        // its title, its message and a retry lambda that calls retryOrderCredit
                        // again.
                        if (gqlError.isNotEmpty()) {
                            errorTitle = getString(R.string.credit_ordering_failed)
                            errorMessage = getString(R.string.credit_ordering_failed_description)
                            viewModel.retryMethod = { viewModel.retryOrderCredit() }
                            findNavController().navigate(R.id.action_creditOrderCreditFragment_to_creditErrorFragment)
                        } else {
                            // No error reported: restart the activity
                            requireActivity().finish()
                            // The new copy is started from the same intent that launched this
                            // activity, and finish is called first, so the old instance is not
                            // kept.
                            startActivity(requireActivity().intent)
                        }
                    }
                }
                val title = getString(R.string.order_credit_question)
                // reportType is substituted into the placeholder of the confirm message format
                // string.
                val message = String.format(getString(R.string.order_credit_confirm_message), viewModel.reportType)
                val confirm = getString(R.string.order_credit)
                val cancel = getString(R.string.basic_cancel)
                val dialog = ConfirmDialog.create(this, onSubmit, onConfirm, title, message, confirm, cancel)
                dialog.show()
            }
        }
    }

    private fun saveBorrower(borrower: CreditBorrower) = viewModel.updateBorrower(borrower)

    private fun setFormsEnabled(state : Boolean) {
        // Any form's edit-mode change applies to all forms: true hides every form's errors and
        // blocks ordering, and false shows the errors again and re-enables the button.
        if (state) {
            forms.forEach { it.hideError() }
            binding.creditOrderCreditButton.isEnabled = false
        } else {
            forms.forEach { it.showError() }
            binding.creditOrderCreditButton.isEnabled = true
        }
    }
}
