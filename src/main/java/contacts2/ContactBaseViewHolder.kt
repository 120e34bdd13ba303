package contacts2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.contacts3.Contact

/**
 * A row of the contacts list: a contact, a letter or section header, or a placeholder while a page
 * loads. [onClick] is called with the row's contact when it is tapped.
 */
abstract class ContactBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(contact: Contact?, onClick: ((Contact) -> Unit)?)
}
