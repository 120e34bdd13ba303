/*
 * Shows the error title, message and gqlError text from the shared CreditViewModel's
 * creditMessage, and offers a button that re-runs whatever retryMethod the previous screen stored.
 * After a retry it watches the loading LiveData. Once loading becomes false, it restarts the
 * hosting activity if gqlError is empty, or shows the new error texts otherwise.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.di.AppInjector
import app.ui.binding2.CreditErrorFragmentBinding
import com.ralmetia.core.controllers.SNFragment
import credit.controllers.CreditViewModel

class CreditErrorFragment : SNFragment() {

    private lateinit var binding : CreditErrorFragmentBinding

    /**
     * Scoped to the activity, so creditMessage and retryMethod are the values the fragment that
     * navigated here filled in.
     */
    private val viewModel by activityViewModels<CreditViewModel>()
    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CreditErrorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindErrorText()
        binding.errorButton.setOnClickListener { onRetryClicked(it) }
    }

    private fun onRetryClicked(view: View) {
        // retryMethod must be assigned before navigating here, because this fragment only invokes
        // it.
        viewModel.retryMethod.invoke()
        // Only one observer on loading is kept, so repeated retries call onSubmitResult once per
        // change.
        viewModel.loading.removeObservers(viewLifecycleOwner)
        viewModel.loading.observe(viewLifecycleOwner) { onSubmitResult(it) }
    }

    private fun onSubmitResult(loading: Boolean) {
        // Emissions of true are ignored; only the end of loading decides the outcome.
        if (!loading) {
            if (viewModel.creditMessage.gqlError.isEmpty()) {
                // No error left: restart the activity to continue the flow
                requireActivity().finish()
                // Finishing the activity and starting it again with its own intent recreates the
                // whole flow from its entry point.
                startActivity(requireActivity().intent)
            } else {
                bindErrorText()
            }
        }
    }

    private fun bindErrorText() {
        binding.errorTitle.text = viewModel.creditMessage.errorTitle
        binding.errorMessage.text = viewModel.creditMessage.errorMessage
        binding.gqlError.text = viewModel.creditMessage.gqlError
    }
}
