/*
 * Converts contacts to and from JSON text. Decoding reads the contact type first, falling back to
 * APP_USER. It then either builds a divider for that type or passes the whole object to that
 * type's parser.
 */
package app.contacts

import app.contacts3.Contact
import app.contacts3.ContactType
import app.json2.optBoolean as safeBoolean
import app.json2.optString as safeString
import app.json2.findEnumOrDefault as toContactType
import org.json.JSONObject

class ContactJson {
    companion object {

        @JvmStatic
        fun toJson(contact: Contact): String {
            return contact.toJsonString()
        }

        @JvmStatic
        fun fromJson(data: String): Contact {
            val obj = JSONObject(data)
            // The type is needed before the divider check, because dividers also carry a type.
            val contactType = obj.safeString("contact_type").toContactType(ContactType.APP_USER)
            return if (obj.safeBoolean("is_divider", false)) {
                Contact.DividerContact(contactType)
            } else {
                Contact.getParser(contactType)(obj)
            }
        }
    }
}
