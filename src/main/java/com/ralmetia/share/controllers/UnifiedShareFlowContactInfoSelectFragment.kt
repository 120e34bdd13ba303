package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.di.AppInjector
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import share.ShareFlowViewModel

class UnifiedShareFlowContactInfoSelectFragment : SNFragment() {
    /**
     * Scoped to the host activity, so this fragment reads and writes the same share state as the
     * other share-flow fragments in that activity.
     */
    private val viewModel: ShareFlowViewModel by activityViewModels()

    private val args: UnifiedShareFlowContactInfoSelectFragmentArgs by navArgs()

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.unified_share_flow_contact_info_select_fragment, container, false)
    }
}
