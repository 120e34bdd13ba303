package contacts2

import android.view.View
import android.widget.TextView
import app.contacts3.Contact
import app.contacts3.Contact.DividerContact
import com.ralmetia.loans.client.s__27013.R
import java.util.Locale

/**
 * View holder for a divider row of the contacts list, showing either a section title or a contact's initial.
 */
class LetterHeaderViewHolder(mainView: View) : ContactBaseViewHolder(mainView)
{
    private val itemView: View = mainView

    private val lineTitleView: TextView = itemView.findViewById(R.id.line_title)

    override fun bind(contact: Contact?, onClick: ((Contact) -> Unit)?)
    {
        if (contact is DividerContact) {
            // Divider rows carry a string resource, not a name.
            lineTitleView.setText(contact.stringResId)
        }
        else {
            // For a null contact or name, letter is null and the row shows the text "NULL".
            val letter = contact?.firstName?.firstOrNull()
            lineTitleView.text = letter.toString().uppercase(Locale.getDefault())
        }
    }
}
