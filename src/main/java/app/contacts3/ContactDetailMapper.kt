/*
 * Maps a recent-contacts query node to a ProspectContact, turning every missing value into an
 * empty string instead of failing, even when the node itself is null.
 */
package app.contacts3

import app.json2.DateFormats
import unnamed.GetRecentContactsQuery

object ContactDetailMapper : (GetRecentContactsQuery.Node?) -> Contact.ProspectContact {
    override fun invoke(node: GetRecentContactsQuery.Node?): Contact.ProspectContact {
        val prospect = node?.prospect
        val guid = prospect?.guid ?: ""
        // A null prospect id makes ContactRef fall back to guid; title is the fixed
        // "res:prospect", and no image URL is read.
        return Contact.ProspectContact(
            contactID = ContactRef(ContactType.PROSPECT, guid, prospect?.id),
            firstName = prospect?.first_name ?: "",
            lastName = prospect?.last_name ?: "",
            email = prospect?.email ?: "",
            unformattedPhone = prospect?.unformatted_phone ?: "",
            profileImgUrl = "",
            title = "res:prospect",
            createdAt = prospect?.created_at?.let { DateFormats.format(it) } ?: ""
        )
    }
}
