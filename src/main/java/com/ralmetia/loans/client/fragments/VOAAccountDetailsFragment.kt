/*
 * Shows an account's details as a vertical stack of key/value rows, each inflated from a shared
 * layout and appended to a container in list order. Rows whose showAction is set also reveal an
 * action icon and become clickable with their own listener. newInstance holds the rows in a field
 * and mirrors their text in arguments. onViewCreated falls back to those arguments when the field
 * is empty, then adds every row.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api2.ViewIds
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.activities.VOAAccountDetailsActivity
import com.ralmetia.loans.client.resources.R

class VOAAccountDetailsFragment : Fragment() {

    companion object {

        fun newInstance(
            details: List<VOAAccountDetailsActivity.DetailRow>
        ): VOAAccountDetailsFragment {
            // The details are assigned to a field, and their keys and values also go in arguments,
            // so a fragment the framework recreates still shows its rows (without their actions).
            return VOAAccountDetailsFragment().apply {
                this.details = details
                arguments = Bundle().apply {
                    putStringArrayList("DETAIL_KEYS", ArrayList(details.map { it.key }))
                    putStringArrayList("DETAIL_VALUES", ArrayList(details.map { it.value }))
                }
            }
        }

    }

    /**
     * Empty by default, which is also the signal onViewCreated uses to rebuild rows from
     * arguments.
     */
    private var details: List<VOAAccountDetailsActivity.DetailRow> = emptyList()

    /**
     * The row is inflated without a parent, so it takes its layout params from the container's
     * addView. requireView means this works only once the view exists, as in onViewCreated.
     */
    private fun addDetailRow(detail: VOAAccountDetailsActivity.DetailRow) {
        val rowView = View.inflate(activity, R.layout.key_value_horizontal, null).apply {
            findViewById<TextView>(ViewIds.detailKey)?.text = detail.key
            findViewById<TextView>(ViewIds.detailValue)?.text = detail.value
            if (detail.showAction) {
                findViewById<ImageView>(ViewIds.detailActionIcon)?.visibility = View.VISIBLE
                isClickable = true
                isFocusable = true
                setOnClickListener(detail.action)
            }
        }

        requireView().findViewById<LinearLayout>(ViewIds.detailsContainer)?.addView(rowView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs before inflation on every view creation.
        GlobalApplication.component.inject(this)

        return inflater.inflate(R.layout.fragment_voa_account_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated fragment has lost its field, so its rows come back from the arguments.
        if (details.isEmpty()) details = arguments?.getStringArrayList("DETAIL_KEYS").orEmpty()
            .zip(arguments?.getStringArrayList("DETAIL_VALUES").orEmpty()) { key, value ->
                VOAAccountDetailsActivity.DetailRow(key, value)
            }
        // Rows are added in list order. When they are rebuilt, zip pairs keys and values by index
        // and stops at the shorter list, so 3 keys with 2 values give 2 rows.
        details.forEach {
            addDetailRow(it)
        }
    }
}
