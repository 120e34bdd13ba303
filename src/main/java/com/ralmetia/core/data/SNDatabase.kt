/*
 * Abstract Room database; callers reach stored data only through its four abstract getters, each
 * returning one data-access object that an implementing subclass must provide.
 */
package com.ralmetia.core.data

import androidx.room.RoomDatabase
import app.contacts.ContactsDao
import app.disclosure.DisclosurePackageStore
import app.forms.FormRequestDatabase
import app.loans3.LoanDao

abstract class SNDatabase : RoomDatabase() {

    abstract fun getContactsDao(): ContactsDao
    abstract fun getFormRequestDatabase(): FormRequestDatabase
    abstract fun getDisclosurePackageStore(): DisclosurePackageStore
    abstract fun getLoanDao(): LoanDao
}
