package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.di.AppInjector
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import share.ShareFlowViewModel

class UnifiedShareFlowMainFragment : SNFragment() {
    /**
     * Activity-scoped, so it shares state with the other share-flow fragments hosted by the same
     * activity.
     */
    private val viewModel: ShareFlowViewModel by activityViewModels()
    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.unified_share_flow_main_fragment, container, false)
    }

}
