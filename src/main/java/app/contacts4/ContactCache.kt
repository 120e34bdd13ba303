/*
 * Keeps a most-recently-used list of at most three contact references in preferences, stored as
 * one delimited string. Each record call rewrites the whole string and returns the list as it is
 * parsed back from storage.
 */
package app.contacts4

import app.contacts3.Contact
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.json2.findByCodeOrDefault
import app.prefs.AppPrefKey
import app.prefs.Preferences

class ContactCache(
        private val prefs: Preferences) {

    fun recordContact(contact: Contact): List<ContactRef>
            = moveToFront(contact.contactId)

    fun moveToFront(contactID: ContactRef): List<ContactRef> {
        val cache = loadContacts().toMutableList()
        // Removing any equal reference first keeps each contact in the list only once, so
        // recording a known contact just moves it to the front.
        cache.removeAll { it == contactID }

        cache.add(0, contactID)

        // Only the three most recent contacts are kept
        if (cache.size > 3) {
            cache.removeAt(cache.size - 1)
        }

        saveContacts(cache)

        // Re-reading from preferences returns exactly what was stored, so any entry that fails to
        // parse is missing from the result.
        return loadContacts()
    }

    fun loadContacts(): List<ContactRef> {
        val contacts = prefs.getString(AppPrefKey.CONTACTS_CACHE) ?: ""

        // Blank entries, entries without "|" and entries with other than two parts are skipped. A
        // non-numeric type throws from toInt, and a numeric code goes through findByCodeOrDefault
        // with APP_USER as the default.
        return contacts.split(";")
                .filter { it.isNotBlank() && it.contains("|") }
                .map { it.split("|") }
                .filter { it.size == 2 }
                .map { ContactRef(guid = it[0],
                        contactType = it[1].toInt().findByCodeOrDefault(ContactType.APP_USER)) }
    }

    // Entries are stored as "guid|typeId", separated by ";"
    private fun saveContacts(contacts: List<ContactRef>) {
        prefs.putString(AppPrefKey.CONTACTS_CACHE,
                contacts.joinToString(";", transform = { "${it.guid}|${it.contactType.id}" })
        )
    }

    companion object
}
