/*
 * Shows an approval prompt inside a borrower page. Tapping the approve button asks the enclosing
 * VOIEPageFragment to load the order named by this fragment's orderGuid argument.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.api2.ViewIds
import com.ralmetia.loans.client.s__27013.R

class VOIEConfirmApproveFragment : AbstractVOIEFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.voie_confirm_approve_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing orderGuid argument becomes an empty string, and that empty string is still
        // passed to loadOrder.
        val orderGuid = arguments?.getString("orderGuid")
            ?: ""
        // The parent page is looked up at click time, not here. requireVoiePage throws
        // IllegalStateException if the parent is not a VOIEPageFragment.
        requireView().findViewById<Button>(ViewIds.voie_approve_button)!!.setOnClickListener {
            requireVoiePage().loadOrder(orderGuid)
        }
    }
}
