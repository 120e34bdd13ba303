/*
 * Shows a static loading layout; it reads no arguments and sets no listeners, so inflating the
 * layout is its only job.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralmetia.loans.client.s__27013.R

/**
 * Shown while loading
 */
class VOIELoadingFragment : AbstractVOIEFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.voie_loading_fragment, container, false)
    }
}
