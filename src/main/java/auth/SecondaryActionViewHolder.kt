/*
 * Binds one SecondaryAction to the row's button, setting its label and a listener that passes that
 * action to the given handler.
 */
package auth

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.loans.client.s__27013.R

class SecondaryActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(action: SecondaryAction, clickHandler: (SecondaryAction) -> Unit) {
        itemView.findViewById<Button>(R.id.actionButton)!!.text = action.label
        // Rebinding replaces the previous listener, so a recycled row reports only its current
        // action.
        itemView.findViewById<Button>(R.id.actionButton)!!.setOnClickListener { clickHandler(action) }
    }
}
