/*
 * Converts a possibly null prospect query node into a ProspectContact. Absent fields become empty
 * strings, and created_at is turned into a string by DateFormats.format.
 */
package app.contacts3

import app.json2.DateFormats
import unnamed.ProspectsQuery

object ProspectApiParser : (ProspectsQuery.Node?) -> Contact.ProspectContact
{
    override fun invoke(prospect: ProspectsQuery.Node?): Contact.ProspectContact
    {
        val ref = ContactRef(ContactType.PROSPECT, prospect?.guid ?: "", prospect?.id ?: "")
        val firstName = prospect?.first_name ?: ""
        val lastName = prospect?.last_name ?: ""
        val phone = prospect?.unformatted_phone ?: ""
        val email = prospect?.email ?: ""
        val createdAt = DateFormats.format(prospect?.created_at)
        // Email comes before phone in this constructor. The image url is empty and the title is
        // fixed to res:prospect.
        return Contact.ProspectContact(ref, firstName, lastName, email, phone, "", "res:prospect", createdAt)
    }
}
