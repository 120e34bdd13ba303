package contacts2

import androidx.recyclerview.widget.DiffUtil
import app.contacts3.Contact

/** Contacts are the same row when type and guid match; they are redrawn when any field changed. */
object ContactsDiff {
    private val callback = object : DiffUtil.ItemCallback<Contact>() {
        override fun areItemsTheSame(oldItem: Contact, newItem: Contact) =
            oldItem.isDivider == newItem.isDivider && oldItem.contactID == newItem.contactID

        override fun areContentsTheSame(oldItem: Contact, newItem: Contact) =
            oldItem.toMap() == newItem.toMap()
    }

    fun getCb(): DiffUtil.ItemCallback<Contact> = callback
}
