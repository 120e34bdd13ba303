/*
 * Shows the loan-task settings and saves changes to them, using a view model shared with the host
 * activity. onViewCreated sets the toolbar text, connects pull-to-refresh, observes the settings
 * and then asks for a load. Every settings emission rebuilds the groups from scratch, one
 * ActivityFeedSettingsGroup per non-empty group. A changed option is sent straight to
 * saveLoanTaskSetting.
 */
package com.ralmetia.activityFeed.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.activityfeed.ActivityFeedViewModel
import app.json2.applyColorScheme
import app.ui.binding2.ActivityFeedSettingsBinding
import com.ralmetia.activityFeed.views.ActivityFeedSettingsGroup
import com.ralmetia.loans.client.s__27013.R

/**
 * The loan task settings, opened from the task pages' menu: one group per setting group of the
 * servicer's feed settings, each setting a row of options. Choosing an option saves it for the
 * servicer; pulling down reloads them.
 */
class ActivityFeedSettingsFragment : Fragment() {

    /**
     * activityViewModels shares the instance with the activity, which is how the title set through
     * errorMessage reaches the toolbar.
     */
    val viewModel: ActivityFeedViewModel by activityViewModels()
    private lateinit var binding: ActivityFeedSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityFeedSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar names this page (as each task page names itself), not the page it was opened from.
        viewModel.errorMessage.value = getString(R.string.activity_feed_settings_menu)
        binding.swipeRefresh.applyColorScheme()
        // A pull only reloads. The spinner is stopped by the settings observer when the result
        // arrives.
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadLoanTaskSettings() }
        viewModel.settings.observe(viewLifecycleOwner) { settings ->
            binding.swipeRefresh.isRefreshing = false
            // Clearing first makes each emission replace the groups instead of adding to them.
            binding.settingsView.removeAllViews()
            // Groups with no settings are skipped, so they never show as empty headers.
            settings.values.filter { it.isNotEmpty() }.forEach { group ->
                val groupView = ActivityFeedSettingsGroup(requireContext())
                groupView.setSettings(group) { changed -> viewModel.saveLoanTaskSetting(changed) }
                binding.settingsView.addView(groupView)
            }
        }
        // The observer is registered first. LiveData also delivers a value it already holds, so
        // earlier settings show until this load replaces them.
        viewModel.loadLoanTaskSettings()
    }
}
