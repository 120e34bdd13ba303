package com.ralmetia.contacts.controllers

import app.contacts3.Contact
import io.reactivex.functions.Predicate

/**
 * RxJava predicate that accepts every contact.
 */
object AcceptAllFilter : Predicate<Contact> {
    /**
     * The argument is ignored; every contact passes.
     */
    fun acceptAll(it: Contact): Boolean = true
    override fun test(t: Contact): Boolean = acceptAll(t)
}
