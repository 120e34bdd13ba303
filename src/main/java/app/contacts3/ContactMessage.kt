/*
 * Holds a message for one contact, along with the converter that turns it into a JSON request
 * body.
 */
package app.contacts3

import app.json.jsonRequestConverter

data class ContactMessage(val contactID: ContactRef, val message: String) {
    companion object {
        val bodyConverter = jsonRequestConverter(ContactMessageMapper)
    }
}
