package api

import app.contacts3.ContactRef
import app.contacts3.isContactRefValid

/** How to open a link: its URL, and whether it must leave the app for the system browser. */
data class BrowserLaunchConfig(val url: String?, val external: Boolean = false)

/** True for a reference that names a contact. */
fun isValidContact(contactRef: ContactRef?): Boolean = isContactRefValid(contactRef)
