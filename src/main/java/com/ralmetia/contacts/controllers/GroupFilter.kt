package com.ralmetia.contacts.controllers

import app.contacts3.Contact
import io.reactivex.functions.Predicate

/**
 * RxJava predicate that filters contacts to only [Contact.LoContact] instances.
 */
object GroupFilter : Predicate<Contact> {
    /**
     * Only LoContact instances pass; all other contact subtypes are rejected.
     */
    fun isGroup(it: Contact): Boolean = it is Contact.LoContact
    override fun test(t: Contact): Boolean = isGroup(t)
}
