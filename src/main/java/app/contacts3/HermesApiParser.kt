package app.contacts3

import app.fragments.HermesContactFragment

internal object HermesApiParser : (HermesContactFragment) -> Contact.HermesContact
{
    // The one phone value fills the unformatted, office and cell phone fields alike. The image
    // URL, title and activity time are left empty.
    override fun invoke(fragment: HermesContactFragment) = Contact.HermesContact(
            ContactRef(ContactType.HERMES, fragment.guid, fragment.guid),
            "",
            fragment.name ?: "",
            fragment.lastName ?: "",
            fragment.phone ?: "",
            fragment.email ?: "",
            "",
            "",
            fragment.phone ?: "",
            fragment.phone ?: ""
    )
}
