/*
 * Declares the storage operations the repository uses for cached contact rows. Paged reads come
 * back as DataSource factories and single lookups as Maybe. Inserts, updates and deletes return
 * nothing and are addressed by the contact type key string, plus a guid for one contact.
 */
package app.contacts

import app.contacts3.ContactEntity
import androidx.paging.DataSource
import io.reactivex.Maybe

interface ContactsDao {

    fun findByPhoneNumber(phoneNumber: String): Maybe<List<ContactEntity>>

    fun allPages(): DataSource.Factory<Int, ContactEntity>

    fun pagesByType(type: String): DataSource.Factory<Int, ContactEntity>

    fun pagesByTypes(types: List<String>): DataSource.Factory<Int, ContactEntity>

    /**
     * queryEmail defaults to query, so a caller passing one pattern gets it bound to both
     * parameters.
     */
    fun searchContacts(query: String, queryEmail: String = query, type: String): DataSource.Factory<Int, ContactEntity>

    fun searchContacts(query: String, queryEmail: String = query, types: List<String>): DataSource.Factory<Int, ContactEntity>

    fun findByContactId(type: String, guid: String): Maybe<ContactEntity>

    fun insertAll(contacts: List<ContactEntity>)

    fun insert(contact: ContactEntity)

    fun update(contact: ContactEntity)

    fun deleteByType(type: String)

    fun deleteTypes(types: List<String>)

    fun deleteByContactId(type: String, guid: String)

    fun deleteAll()
}
