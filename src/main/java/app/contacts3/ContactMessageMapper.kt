/*
 * Flattens a ContactMessage into the request map, sending the contact type's key under "to".
 */
package app.contacts3


object ContactMessageMapper : Function1<ContactMessage, Map<String, Any>> {
    override fun invoke(it: ContactMessage): Map<String, Any> = mapOf(
        "message" to it.message,
        "guid" to it.contactID.guid,
        "to" to it.contactID.contactType.key
    )
}
