/*
 * Exposes TeamMemberContact.toMap as a function value for callers that need one.
 */
package app.contacts3

object ContactToMapConverter : (Contact.TeamMemberContact) -> Map<String, Any> {
    override fun invoke(contact: Contact.TeamMemberContact) = contact.toMap()
}
