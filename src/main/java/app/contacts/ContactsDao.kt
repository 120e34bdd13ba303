package app.contacts

import app.contacts3.ContactEntity
import c4.p_2
import io.reactivex.n_2

interface ContactsDao {

    /**
     * Takes a LIKE pattern rather than a raw number; results still need an exact match afterwards.
     */
    fun findByPhoneNumber(phoneNumber: String): n_2<List<ContactEntity>>

    fun allPages(): p_2.c_2<Int, ContactEntity>

    fun pagesByType(type: String): p_2.c_2<Int, ContactEntity>

    fun pagesByTypes(types: List<String>): p_2.c_2<Int, ContactEntity>

    /**
     * queryEmail defaults to query, so one pattern is applied to both the name and the email
     * match.
     */
    fun searchContacts(query: String, queryEmail: String = query, type: String): p_2.c_2<Int, ContactEntity>

    fun searchContacts(query: String, queryEmail: String = query, types: List<String>): p_2.c_2<Int, ContactEntity>

    /**
     * A contact is identified by the pair of type key and guid.
     */
    fun findByContactId(type: String, guid: String): n_2<ContactEntity>

    fun insertAll(contacts: List<ContactEntity>)

    fun insert(contact: ContactEntity)

    fun update(contact: ContactEntity)

    fun deleteByType(type: String)

    fun deleteTypes(types: List<String>)

    fun deleteByContactId(type: String, guid: String)

    fun deleteAll()
}
