/*
 * Shows a list of SecondaryAction items as buttons in a RecyclerView and republishes taps on the
 * clicks subject. setItems replaces the list and picks the change notification, and each bind
 * hands the holder the subject's onNext, so a tap emits that row's action.
 */
package auth

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.loans.client.s__27013.R
import io.reactivex.subjects.PublishSubject

class SecondaryActionAdapter(context: Context) : RecyclerView.Adapter<SecondaryActionViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    private var items = listOf<SecondaryAction>()
    private val clickSubject = PublishSubject.create<SecondaryAction>()

    /**
     * This is the same subject instance; a PublishSubject delivers only taps that happen after a
     * subscriber attaches.
     */
    val clicks: PublishSubject<SecondaryAction> = clickSubject

    override fun onBindViewHolder(holder: SecondaryActionViewHolder, position: Int) {
        holder.bind(items[position], clickSubject::onNext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondaryActionViewHolder {
        val layout = inflater.inflate(R.layout.themed_secondary_action, parent, false)
        return SecondaryActionViewHolder(layout)
    }

    fun setItems(items: List<SecondaryAction>?) {
        // Null and empty inputs both clear the list; the old size is captured before replacing it,
        // so 3 previous items notify removal of positions 0 to 2.
        if (items == null || items.isEmpty()) {
            val numPrevious = this.items.size
            this.items = items ?: listOf()
            notifyItemRangeRemoved(0, numPrevious)
        } else {
            // Animate insertion only when going from an empty list to a filled one
            val animate = this.items.isEmpty() && items.isNotEmpty()
            this.items = items
            if (animate) {
                notifyItemRangeInserted(0, items.size)
            } else {
                // Any other replacement, including non-empty to non-empty, refreshes every row
                // without item animations.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount() = items.size
}
