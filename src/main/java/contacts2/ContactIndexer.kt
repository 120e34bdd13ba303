/*
 * Decides where alphabetical sections start in the adapter's current list and what each section's
 * title is. Both decisions use the first character of the contact's last name, first name, email
 * and unformatted phone, joined together and lowercased, with '#' standing in when that text is
 * empty. Position 0 always starts a section.
 */
package contacts2

import app.contacts3.Contact
import java.util.Locale

class ContactIndexer(private val adapter: ContactsAdapter?
) : SectionHeaderCallbacks
{
    private fun isDifferentLetter(contact1: Contact?, contact2: Contact?): Boolean
    {
        // A missing contact on either side never starts a new section.
        if (contact1 == null || contact2 == null) {
            return false
        }
        else {
            val firstChar = listOf(contact1.lastName, contact1.firstName, contact1.email, contact1.unformattedPhone)
                .joinToString("").lowercase(Locale.getDefault()).firstOrNull() ?: '#'

            val secondChar = listOf(contact2.lastName, contact2.firstName, contact2.email, contact2.unformattedPhone)
                .joinToString("").lowercase(Locale.getDefault()).firstOrNull() ?: '#'

            // A boundary needs at least one letter and two different characters. So 's' against
            // 't' starts a section, while '1' against '+' stays in the same '#' section.
            return (firstChar.isLetter() || secondChar.isLetter()) && firstChar != secondChar
        }
    }

    override fun isSectionStart(itemPosition: Int): Boolean
    {
        // The first row always opens a section, so it has no predecessor to compare with.
        return if (itemPosition == 0) {
            true
        }
        else {
            val contact: Contact? = adapter?.currentList?.get(itemPosition)
            val otherContact: Contact? = adapter?.currentList?.get(itemPosition - 1)
            isDifferentLetter(contact, otherContact)
        }
    }

    override fun getSectionTitle(itemPosition: Int): String
    {
        val contact: Contact? = adapter?.currentList?.get(itemPosition)

        val firstChar = listOfNotNull(contact?.lastName, contact?.firstName, contact?.email, contact?.unformattedPhone)
                .joinToString("").lowercase(Locale.getDefault()).firstOrNull() ?: '#'

        // Non-letter characters are grouped under "#". For example, '5' gives "#" and 's' gives
        // "S".
        return if (!firstChar.isLetter()) "#" else firstChar.uppercaseChar().toString()
    }
}
