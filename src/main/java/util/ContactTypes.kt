package util

import app.contacts3.ContactType

/** The contact type whose key this is ("servicer", "app_user", ...), or null for none. */
fun String?.toContactType(): ContactType? = ContactType.values().firstOrNull { it.key == this }
