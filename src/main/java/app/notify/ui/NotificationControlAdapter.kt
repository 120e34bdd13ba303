package app.notify.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralmetia.loans.client.s__27013.R
import settings.FeatureFlags
import settings.FeatureFlagsStore

class NotificationControlAdapter(context: Context, vm: FeatureFlagsStore)
    : ListAdapter<FeatureFlags, NotificationControlViewHolder>(DIFF_CALLBACK) {

    private val appContext = context
    private val viewModel = vm
    private val inflater = LayoutInflater.from(context)

    companion object {
        /**
         * Items match by key; contents match by equality.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<FeatureFlags> =
            object : DiffUtil.ItemCallback<FeatureFlags>() {

                // Identity is the key alone, so a flag whose other fields change is rebound in
                // place rather than removed and re-added.
                override fun areItemsTheSame(oldItem: FeatureFlags, newItem: FeatureFlags): Boolean {
                    return oldItem.key() == newItem.key()
                }

                // Relies on FeatureFlags equality; if it compares by reference, every new list
                // rebinds all rows.
                override fun areContentsTheSame(oldItem: FeatureFlags, newItem: FeatureFlags): Boolean {
                    return oldItem == newItem
                }
            }
    }



    /**
     * Inflated with the parent for layout params but not attached; RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationControlViewHolder {
        val listItemView = inflater.inflate(R.layout.notification_control_line, parent, false /* attachToRoot */)
        return NotificationControlViewHolder(appContext, listItemView, viewModel)
    }

    /**
     * Holders are recycled, so bindItem must reset every view it touches for the new item.
     */
    override fun onBindViewHolder(holder: NotificationControlViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }
}
