package app.contacts3

import app.json2.DateFormats
import unnamed.ProspectsQuery

internal object ProspectApiParser : (ProspectsQuery.Prospect?) -> Contact.ProspectContact
{
    override fun invoke(prospect: ProspectsQuery.Prospect?): Contact.ProspectContact
    {
        // Missing keys become empty strings rather than null.
        val ref = ContactRef(ContactType.PROSPECT, prospect?.guid ?: "", prospect?.id ?: "")
        val firstName = prospect?.firstName ?: ""
        val lastName = prospect?.lastName ?: ""
        val phone = prospect?.phone ?: ""
        val email = prospect?.email ?: ""
        // The creation time goes through DateFormats.format, even when it is null.
        val createdAt = DateFormats.format(prospect?.createdAt)
        // Prospects from the API have no image, and their title is always the "res:prospect"
        // resource key.
        return Contact.ProspectContact(ref, firstName, lastName, email, phone, "", "res:prospect", createdAt)
    }
}
