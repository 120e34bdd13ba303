/*
 * Row holder whose bind does nothing, so the row shows its layout as inflated.
 */
package contacts2

import android.view.View
import app.contacts3.Contact

class PlaceholderViewHolder(view: View) : ContactBaseViewHolder(view) {
    override fun bind(contact: Contact?, callback: ((Contact) -> Unit)?) {}
}
