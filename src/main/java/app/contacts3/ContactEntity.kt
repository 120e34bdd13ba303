/*
 * Flattens a Contact into a row tagged with a page number, ready for sorting and searching. Its
 * defaults copy the contact's guid and type key. They lowercase the full, first and last name and
 * the email with the default locale. They also compute a type order, so rows sort by contact type
 * with each type's divider first.
 */
package app.contacts3

import java.util.Locale

data class ContactEntity(
    val page: Int,
    val contact: Contact,
    val id: String = contact.contactID.guid,
    val contactType: String = contact.contactID.contactType.key,
    val name: String = contact.fullName.lowercase(Locale.getDefault()),
    val firstName: String = contact.firstName.lowercase(Locale.getDefault()),
    val lastName: String = contact.lastName.lowercase(Locale.getDefault()),
    val email: String = contact.email.lowercase(Locale.getDefault()),
    val lastActivity: String = contact.lastActivity,
    val typeOrder: Int = typeOrderFor(contact),
    val isDivider: Boolean = contact.isDivider
) {
    companion object TypeOrderHelper {

        /** Sort position by contact type; a type's divider comes right before its entries. */
        private fun typeOrderFor(contact: Contact): Int {
            // For example, a PARTNER divider gets 3 and partner rows get 4, so an ascending sort
            // puts them after servicers (1 and 2). The when has no else, so adding a ContactType
            // value needs a branch here.
            return when (contact.contactID.contactType) {
                ContactType.SERVICER -> if (contact.isDivider) 1 else 2
                ContactType.PARTNER -> if (contact.isDivider) 3 else 4
                ContactType.BORROWER -> if (contact.isDivider) 5 else 6
                ContactType.APP_USER -> if (contact.isDivider) 7 else 8
                ContactType.PHONE_CONTACT -> if (contact.isDivider) 9 else 10
                ContactType.EXTERNAL -> if (contact.isDivider) 11 else 12
                ContactType.HERMES -> if (contact.isDivider) 13 else 14
                ContactType.PROSPECT -> if (contact.isDivider) 15 else 16
                ContactType.TEAM_MEMBER -> if (contact.isDivider) 17 else 18
            }
        }
    }

}
