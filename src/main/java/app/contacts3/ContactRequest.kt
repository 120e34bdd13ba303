package app.contacts3

import app.stats.StatEntry

/**
 * Stat entry of type "contact" carrying only the contact type string.
 */
class ContactRequest(private val contactType: String) : StatEntry() {

    override fun getType(): String = "contact"

    override fun getMessage(): Map<String, String?> = mapOf("contact_type" to contactType)

    companion object

}
