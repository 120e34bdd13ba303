/*
 * A stat entry of type "contact" that records the requested contact type under contact_type.
 */
package app.contacts3

import app.stats.StatEntry

class ContactRequest(private val contactType: String) : StatEntry() {

    override val type: String = "contact"

    override val message: Map<String, Any> = mapOf("contact_type" to contactType)

    companion object

}
