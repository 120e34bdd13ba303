package auth

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds

class SecondaryActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looking the button up on each bind replaces any earlier listener, so a recycled view emits
     * only its current action.
     */
    fun bind(action: SecondaryAction, clickHandler: (SecondaryAction) -> Unit) {
        itemView.findViewById<Button>(ViewIds.actionButton).text = action.label
        itemView.findViewById<Button>(ViewIds.actionButton).setOnClickListener { clickHandler(action) }
    }
}
