/*
 * Builds the list rows for a set of loan milestone events. The adapter passes the item at each
 * position to its holder. The holder fills in the event name, a status string, and three optional
 * associate fields. Each optional field and its label are shown together when the value passes
 * isMeaningful and are set to GONE otherwise.
 */
package loan.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import app.loan.RemoteLoanMilestoneEvent
import com.ralmetia.loans.client.s__27013.R
import app.json2.inflate
import app.json2.isMeaningful

/**
 * No method here changes items, so the list keeps the contents it was given when the adapter was
 * built, and getItemCount reads its size on each call.
 */
internal class AssociatesAdapter(private val context: Context, private val items: List<RemoteLoanMilestoneEvent>) : RecyclerView.Adapter<AssociatesAdapter.MilestoneViewHolder>() {
    override fun onBindViewHolder(holder: MilestoneViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MilestoneViewHolder {
        // The row is inflated with the parent's context, but the holder gets the adapter's
        // context, which bind uses to look up the status strings.
        return MilestoneViewHolder(context, parent.context.inflate(R.layout.loan_milestone_event_list_item, parent))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    internal class MilestoneViewHolder(private var context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: RemoteLoanMilestoneEvent) {
            itemView.findViewById<TextView>(ViewIds.eventNameText).setText(item.eventName)
            // The status text comes from completed as a localized complete or incomplete string.
            itemView.findViewById<TextView>(ViewIds.eventStatusText).setText(
                    context.getString(if (item.completed) R.string.basic_complete else R.string.basic_incomplete))

            // Both branches set visibility because holders are reused. Without the GONE branch, a
            // row whose item has no associate name would still show the name from an earlier item.
            if (item.associateName.isMeaningful()) {
                itemView.findViewById<TextView>(ViewIds.associateNameText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.associateNameLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.associateNameText).text = item.associateName
            } else {
                itemView.findViewById<TextView>(ViewIds.associateNameText).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.associateNameLabel).visibility = View.GONE
            }

            if (item.associateEmail.isMeaningful()) {
                itemView.findViewById<TextView>(ViewIds.associateEmailText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.associateEmailLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.associateEmailText).text = item.associateEmail
            } else {
                itemView.findViewById<TextView>(ViewIds.associateEmailText).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.associateEmailLabel).visibility = View.GONE
            }

            // getAssociateContact() is called once for the check and again to fill the text, so
            // the text comes from the second call.
            if (item.getAssociateContact().isMeaningful()) {
                itemView.findViewById<TextView>(ViewIds.associateContactText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.associateContactLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.associateContactText).text = item.getAssociateContact()
            } else {
                itemView.findViewById<TextView>(ViewIds.associateContactText).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.associateContactLabel).visibility = View.GONE
            }
        }
    }
}
