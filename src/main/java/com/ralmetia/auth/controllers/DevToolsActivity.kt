/*
 * Lists each feature flag name with whether the signed-in user has it. onCreate sets the layout
 * and toolbar, observes the view model's flag list and launches the fetch. Every emission rebuilds
 * the list. The value column comes from userPermissions.hasPermission, not from the fetched data,
 * so it shows the current user's answer for each name.
 */
package com.ralmetia.auth.controllers

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.ui.DevToolsViewModel
import app.di.AppInjector
import app.ui.binding2.DevToolsFeatureFlagItemBinding
import app.ui.binding2.FeatureFlagBinding
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import kotlinx.coroutines.launch

/** Dev tools (side menu, when they are enabled): the signed-in user's feature flags and their values. */
class DevToolsActivity : SNAppCompatActivity() {

    private lateinit var binding: FeatureFlagBinding
    private val viewModel: DevToolsViewModel by viewModels()

    override fun onSessionReady(appComponent: AppInjector) {
        // Injects the fields that the base activity's userPermissions relies on once the session
        // exists.
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeatureFlagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        createMenuBuilder().setTitleRes(R.string.dev_tools).setGoBackToFinish().bindToolbar()
        viewModel.featureFlags.observe(this) { flags ->
            binding.featureFlagList.removeAllViews()
            flags.forEach { flag ->
                val item = DevToolsFeatureFlagItemBinding.inflate(layoutInflater, binding.featureFlagList, true)
                item.featureFlagName.text = flag
                // Shows "true" or "false".
                item.featureFlagValue.text = userPermissions.hasPermission(flag).toString()
            }
        }
        // The fetch runs in the activity's lifecycle scope and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { viewModel.getFeatureFlags() }
    }
}
