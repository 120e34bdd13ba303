/*
 * Two values are read from the activity-wide ShareFlowViewModel, and nothing is written back to
 * it: validEmail drives the contacts checkbox and the badge, and loProfileLive fills the share
 * link. A tap on the checkbox launches the activity's requestPermission, and the box then shows
 * whatever validEmail next emits.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.di.AppInjector
import app.ui.binding2.UnifiedShareSettingsBinding
import com.ralmetia.core.controllers.SNFragment
import kotlinx.coroutines.launch
import share.ShareFlowViewModel

/**
 * The share flow's settings page, opened by its toolbar's settings button: whether the flow may
 * read the phone's contacts (the badge shows while it may not, as on the toolbar's settings
 * badge; ticking the box asks for the permission), and the loan officer's share link.
 */
class UnifiedShareFlowSettingsFragment : SNFragment() {

    private val viewModel: ShareFlowViewModel by activityViewModels()
    private lateinit var binding: UnifiedShareSettingsBinding

    // the page reads the flow's view model only
    override fun inject(appInjector: AppInjector) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        UnifiedShareSettingsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null value counts as not granted: the box is unchecked and the badge is shown.
        viewModel.validEmail.observe(viewLifecycleOwner) { granted ->
            binding.contactsPermissionCheckbox.checked = granted == true
            binding.permissionsBadge.isVisible = granted != true
        }
        binding.contactsPermissionCheckbox.onClick = View.OnClickListener {
            // The page must be hosted by UnifiedShareFlowActivity; any other host makes this cast
            // throw ClassCastException.
            val flow = requireActivity() as UnifiedShareFlowActivity
            // The request runs in the activity's scope, so it is not cancelled when this page's
            // view is destroyed.
            flow.lifecycleScope.launch { flow.requestPermission() }
        }
        // the main page has loaded the profile
        viewModel.loProfileLive.observe(viewLifecycleOwner) { binding.shareLink.text = it?.shortUrl.orEmpty() }
    }
}
