/*
 * Shows a screen while a report refresh runs, with a close button that ends the whole flow.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.api2.ViewIds
import com.ralmetia.loans.client.s__27013.R

class VOIERefreshingFragment : AbstractVOIEFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.voie_refreshing_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing finishes the activity instead of popping, since this screen was placed without a
        // back stack entry.
        requireView().findViewById<Button>(ViewIds.closeButton)!!.setOnClickListener {
            requireVoiePage().voieActivity.finish()
        }
    }
}
