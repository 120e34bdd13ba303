package contacts

import app.contacts3.ContactRef

/** True for a reference that names a contact (app.contacts3.isContactRefValid). */
fun isContactRefValid(contactRef: ContactRef?): Boolean = app.contacts3.isContactRefValid(contactRef)
