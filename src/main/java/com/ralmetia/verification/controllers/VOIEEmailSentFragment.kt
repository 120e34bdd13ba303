/*
 * Shows the confirmation screen after the email goes out. onCreateView only inflates the layout.
 * onViewCreated then puts the borrower's name from the arguments into the message and makes the
 * single button finish the hosting VOIE activity.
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

/**
 * Confirms that the email was sent to the borrower.
 * Arguments: borrowerName
 */
class VOIEEmailSentFragment : AbstractVOIEFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.voie_email_sent_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = arguments
        // Falls back to the generic phrase when there are no arguments or the bundle has no
        // borrowerName key, so the message is never built with null.
        val borrowerName = data?.getString("borrowerName") ?: "the borrower"

        requireView().findViewById<TextView>(ViewIds.voie_email_sent_message)!!.apply {
            text = getString(R.string.voie_email_sent_to_borrower, borrowerName)
        }

        requireView().findViewById<Button>(ViewIds.voie_email_sent_button)!!.setOnClickListener {
            requireVoiePage().voieActivity.finish()
        }
    }
}
