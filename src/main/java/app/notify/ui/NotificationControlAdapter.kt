/*
 * Shows a list of Notification rows in a RecyclerView, diffing each submitted list by slug for
 * identity and by equality for content. Each row is inflated from one layout, and every holder
 * gets the same context and view model, so row controls write their settings back through that
 * shared model.
 */
package app.notify.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralmetia.loans.client.s__27013.R
import notifications2.Notification
import notifications2.NotificationControlViewModel

class NotificationControlAdapter(context: Context, vm: NotificationControlViewModel)
    : ListAdapter<Notification, NotificationControlViewHolder>(DIFF_CALLBACK) {

    private val appContext = context
    private val viewModel = vm
    private val inflater = LayoutInflater.from(context)

    companion object {
        /**
         * Items match by key; contents match by equality.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Notification> =
            object : DiffUtil.ItemCallback<Notification>() {

                override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                    return oldItem.slug == newItem.slug
                }

                // Relies on Notification equality; if it compares by reference, every new list
                // rebinds all rows.
                override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                    return oldItem == newItem
                }
            }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationControlViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val listItemView = inflater.inflate(R.layout.notification_control_line, parent, false /* attachToRoot */)
        return NotificationControlViewHolder(appContext, listItemView, viewModel)
    }

    /**
     * Holders are reused, so bindItem must reset every control for the item at this position.
     */
    override fun onBindViewHolder(holder: NotificationControlViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }
}
