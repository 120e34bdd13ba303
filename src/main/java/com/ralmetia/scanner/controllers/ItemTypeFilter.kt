/*
 * Implements an RxJava Predicate over Contact, so it can be passed to filter; test is a plain
 * subtype check.
 */
package com.ralmetia.scanner.controllers

import app.contacts3.Contact
import io.reactivex.functions.Predicate

/** Keeps only app-user contacts */
object ItemTypeFilter : Predicate<Contact> {
	override fun test(it: Contact): Boolean =
		it is Contact.AppUserContact
}
