/*
 * Builds a HermesContact from an API fragment, and the fragment guid fills both ids of the
 * reference. Missing names, phone and email become empty strings, and the cell phone value is
 * passed in three argument positions.
 */
package app.contacts3

import app.fragments.HermesContactFragment

object HermesApiParser : (HermesContactFragment) -> Contact.HermesContact
{
    override fun invoke(fragment: HermesContactFragment) = Contact.HermesContact(
            ContactRef(ContactType.HERMES, fragment.guid, fragment.guid),
            "",
            fragment.firstName ?: "",
            fragment.lastName ?: "",
            fragment.cellPhone ?: "",
            fragment.email ?: "",
            "",
            "",
            fragment.cellPhone ?: "",
            fragment.cellPhone ?: ""
    )
}
