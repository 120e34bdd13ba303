package com.ralmetia.contacts.controllers

import app.contacts3.Contact
import io.reactivex.functions.Predicate

/**
 * RxJava predicate that filters contacts to only [Contact.PartnerContact] instances.
 */
object PersonFilter : Predicate<Contact> {
    /**
     * Only partner contacts pass; every other contact subtype is rejected.
     */
    fun isPerson(it: Contact): Boolean = it is Contact.PartnerContact
    override fun test(t: Contact): Boolean = isPerson(t)
}
