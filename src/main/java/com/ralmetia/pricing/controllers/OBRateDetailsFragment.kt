/*
 * Shows a read-only list of rate label and value rows, built from extras on the hosting activity's
 * intent. An expiration-date string takes priority and yields a single row. Otherwise a parcelled
 * RateInfo supplies the rows from its displayFields, and a pending status also retitles the
 * screen. The inner adapter binds each pair to a non-editable SNUIInput, passing both strings
 * through parse with the activity. When there are no rows, a toast appears instead of an adapter,
 * and the close button calls exit on the activity.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUIInput
import app.product.RateInfo
import app.api2.ViewIds
import app.json2.InputViewHolder
import app.json2.SpacingItemDecoration
import utils.dpToPx
import app.json2.resolveResourceString as parse
import app.json2.showShortToastRes
import java.util.Date

class OBRateDetailsFragment : AbstractOBFragment() {

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ob_rate_details_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The list can only lay out rows once it has a layout manager; this one stacks them
        // vertically.
        requireView().findViewById<RecyclerView>(ViewIds.rateDetailsList).layoutManager =
            LinearLayoutManager(requireContext())
        
        val spacing = dpToPx(16f, resources)
        requireView().findViewById<RecyclerView>(ViewIds.rateDetailsList)
            .addItemDecoration(SpacingItemDecoration(spacing))
        
        // Set up title and content based on intent extras
        val expirationDate = requireOBActivity().intent?.getStringExtra("RATE_EXPIRATION_DATE")
        // When the expiration-date extra is present, RateInfo is never read and the title and
        // description keep their layout text.
        val data: List<Pair<String, String>> = if (expirationDate != null) {
            listOf(getString(R.string.ob_rate_expiration_date_label) to expirationDate)
        } else {
            val rateInfo = requireOBActivity().intent?.getParcelableExtra<RateInfo>("OB_RATE_INFO")
            if (rateInfo != null) {
                // Only a pending status changes the title; for any other status, only the rows
                // differ.
                if (rateInfo.status == RateInfo.RateLockStatus.PENDING) {
                    val title = requireView().findViewById<TextView>(ViewIds.rateTitle)
                    title.text = getString(R.string.ob_rate_pending_title)
                    val rateExpiration = rateInfo.rateLockExpirationDate
                    // Date.compareTo returns -1 only when the expiration is strictly before now,
                    // so an expiration exactly equal to now, or a null one, keeps the pending
                    // title.
                    if (rateExpiration != null && rateExpiration.compareTo(Date()) == -1) {
                        title.text = getString(R.string.ob_rate_expired_title)
                        requireView().findViewById<TextView>(ViewIds.rateDescription).text =
                            getString(R.string.ob_rate_pending_expired_description)
                    }
                }
                // Null values become empty strings, so every row has a non-null value; the rows
                // keep displayFields order.
                rateInfo.displayFields.map { it.first to it.second.orEmpty() }
            } else {
                listOf()
            }
        }

        // With no rows the list gets no adapter and stays blank, but the close button below is
        // still wired in both branches.
        if (data.isEmpty())
            requireOBActivity().showShortToastRes(R.string.ob_error_no_rate_details)
        else
            requireView().findViewById<RecyclerView>(ViewIds.rateDetailsList).adapter = RateDetailsAdapter(data)
        
        requireView().findViewById<Button>(ViewIds.closeButton).setOnClickListener(this::onCloseClick)
    }

    /**
     * Inner so that binding can reach requireOBActivity; the row list is fixed when the adapter is
     * built.
     */
    inner class RateDetailsAdapter(private val data: List<Pair<String, String>>) :
        RecyclerView.Adapter<InputViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputViewHolder {
            // Rows are created in code rather than inflated, so their layout params are assigned
            // during binding.
            val view = SNUIInput(requireOBActivity())
            return InputViewHolder(view)
        }

        override fun onBindViewHolder(holder: InputViewHolder, position: Int) =
            data[position].run {
                (holder.containerView as? SNUIInput)?.apply {
                    label = first.parse(requireOBActivity())
                    text = second.parse(requireOBActivity())
                    setEditable(false)
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                // The block must end in Unit because the expression body has to match
                // onBindViewHolder's Unit return, while apply yields SNUIInput?.
                Unit
            }

        override fun getItemCount(): Int = data.size

    }

    /**
     * The view parameter is unused; it exists so the method reference fits setOnClickListener.
     */
    private fun onCloseClick(view: View?) {
        requireOBActivity().exit()
    }
}
