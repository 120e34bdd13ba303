/*
 * Shows when an order was last updated and offers a refresh. Tapping the button asks the enclosing
 * VOIEPageFragment to refresh the order named by this fragment's orderGuid argument.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.api2.ViewIds
import com.ralmetia.loans.client.s__27013.R

class VOIEConfirmRefreshFragment : AbstractVOIEFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.voie_confirm_refresh_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to fixed error text for the date and to an empty string
        // for the order id. Neither fallback stops the button from being wired.
        val updatedAt = arguments?.getString("updatedAt")
            ?: "ERROR RETRIEVING DATA"
        val orderGuid = arguments?.getString("orderGuid")
            ?: ""
        // The updatedAt string is shown exactly as passed, with no parsing or formatting.
        requireView().findViewById<TextView>(ViewIds.voie_updated_at)!!.text = updatedAt
        // The parent page is resolved on each click, so a parent of the wrong type surfaces as an
        // IllegalStateException from requireVoiePage only when the button is tapped.
        requireView().findViewById<Button>(ViewIds.voie_refresh_button)!!.setOnClickListener {
            requireVoiePage().refreshOrder(orderGuid)
        }
    }
}
