/*
 * Four toggle buttons are bound straight to the partner held by the activity's ShareFlowViewModel.
 * Each toggle starts from the partner's current flag and writes every change back, so the choices
 * live in the shared view model and not in this fragment. Next opens UnifiedShareFlowBottomSheet
 * on the activity's fragment manager.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.fragment.app.activityViewModels
import app.di.AppInjector
import app.ui.binding2.UnifiedShareFlowNotificationsBinding
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import share.ShareFlowViewModel

/**
 * The share flow's step for a new partner (after the main page's partner form): which e-mails and
 * alerts the partner will get about the app's installs, milestones and documents, kept on the
 * flow's partner; Next asks how to send the app (e-mail or text).
 */
class UnifiedShareFlowNotificationsFragment : SNFragment() {

    /**
     * The view model is scoped to the activity, so this page and the flow's other pages share the
     * same partner.
     */
    private val viewModel: ShareFlowViewModel by activityViewModels()
    private lateinit var binding: UnifiedShareFlowNotificationsBinding

    // the page reads the flow's view model only
    override fun inject(appInjector: AppInjector) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        UnifiedShareFlowNotificationsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toggles write into the partner object read here, when the view is created.
        val partner = viewModel.partner
        binding.emailAboutInstall.bind(partner.sendInstallNotifications) { partner.sendInstallNotifications = it }
        binding.emailAboutMilestone.bind(partner.emailMilestoneProgress) { partner.emailMilestoneProgress = it }
        binding.notifyAboutMilestone.bind(partner.pushMilestoneProgress) { partner.pushMilestoneProgress = it }
        binding.notifyAboutDocument.bind(partner.pushDocumentUploadNotification) { partner.pushDocumentUploadNotification = it }
        binding.notificationsNextButton.setOnClickListener {
            // The sheet is shown on the activity's fragment manager, not this fragment's child
            // manager.
            UnifiedShareFlowBottomSheet.show(activity?.supportFragmentManager)
        }
    }

    private fun ToggleButton.bind(on: Boolean, set: (Boolean) -> Unit) {
        // The state is set before the listener is attached, so the starting value is not written
        // back as a change.
        isChecked = on
        setOnCheckedChangeListener { _, checked -> set(checked) }
    }
}
