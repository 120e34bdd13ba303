/*
 * Shows an already placed order in one of two modes, chosen by the fromForm argument. Right after
 * the form is submitted, it shows one illustration, a message with the borrower's name and a
 * button that finishes the activity. Otherwise it shows the order date and the name, and the same
 * button sends a reminder. Both branches pass a bundled drawable to FindingsImageLoader together
 * with the image view.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.api2.ViewIds
import app.json2.hasValue
import app.underwriting.FindingsImageLoader
import com.ralmetia.loans.client.s__27013.R

/**
 * Shown for a placed order.
 *
 * Arguments for the order date: borrowerName, orderDate, orderGuid
 * Arguments for the confirmation: borrowerName, fromForm
 */
class VOIEOrderedFragment : AbstractVOIEFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.voie_ordered_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = arguments
        // With null arguments getBoolean is skipped, and hasValue receives null.
        val fromForm = data?.getBoolean("fromForm").hasValue()
        val borrowerName = data?.getString("borrowerName") ?: "the borrower"
        // Missing keys fall back to display text; orderGuid gets no fallback because it is only
        // passed to sendReminder.
        val orderDate = data?.getString("orderDate") ?: "N/A"
        val orderGuid = data?.getString("orderGuid")

        if (fromForm) {
            FindingsImageLoader.attemptLoadConfiguredImageAsSrc(
                requireView().findViewById<ImageView>(ViewIds.voie_ordered_image),
                controller().activity(),
                R.drawable.sn_illustration_balloons
            )

            requireView().findViewById<TextView>(ViewIds.voie_ordered_message).apply {
                text = getString(R.string.voie_ordered_message_from_form, borrowerName)
            }
            requireView().findViewById<Button>(ViewIds.voie_ordered_button).apply {
                // The text and the click handler are set in each branch because one button serves
                // both modes.
                setText(R.string.voie_return_to_loan)
            }
            requireView().findViewById<Button>(ViewIds.voie_ordered_button).setOnClickListener {
                controller().activity().finish()
            }
        } else {
            FindingsImageLoader.attemptLoadConfiguredImageAsSrc(
                requireView().findViewById<ImageView>(ViewIds.voie_ordered_image),
                controller().activity(),
                R.drawable.sn_illustration_start_conversation
            )

            requireView().findViewById<TextView>(ViewIds.voie_ordered_message).apply {
                text = getString(R.string.voie_ordered_message, orderDate, borrowerName)
            }
            requireView().findViewById<Button>(ViewIds.voie_ordered_button).apply {
                setText(R.string.voie_send_reminder_email)
            }
            requireView().findViewById<Button>(ViewIds.voie_ordered_button).setOnClickListener {
                // With no orderGuid argument the button stays clickable but does nothing.
                orderGuid?.run {
                    controller().sendReminder(orderGuid)
                }
            }
        }
    }
}
