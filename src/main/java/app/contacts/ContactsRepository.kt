/*
 * Wraps ContactsDao with contact-level reads and writes. Reads map stored rows to Contact objects,
 * either as paged DataSource factories or as Rx streams. Every bulk write inserts a divider row
 * ahead of each type's contacts. Writes run on the io scheduler; the delete helpers subscribe
 * themselves and drop any errors.
 */
package app.contacts

import app.contacts3.Contact
import app.contacts3.ContactEntity
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts3.PagedContactsResponse
import androidx.paging.DataSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

class ContactsRepository
constructor(
    private val contactsDAO: ContactsDao
) {

    fun allContactsPages(): DataSource.Factory<Int, Contact> {
        return contactsDAO.allPages().toContactPages()
    }

    fun contactsPagesByType(type: ContactType): DataSource.Factory<Int, Contact> {
        return contactsDAO.pagesByType(type.key).toContactPages()
    }

    // An empty list means no type filter at all. A single type uses the simpler one-type query.
    fun contactsPagesByTypes(types: List<ContactType>): DataSource.Factory<Int, Contact> {
        if (types.isEmpty()) {
            return allContactsPages()
        }

        if (types.size == 1) {
            return contactsPagesByType(types.first())
        }

        return contactsDAO.pagesByTypes(types.map { it.key }).toContactPages()
    }

    fun observeContact(contactID: ContactRef): Maybe<Contact> {
        return contactsDAO.findByContactId(contactID.contactType.key, contactID.guid).toContactStream()
    }

    fun findByPhone(phoneNumber: String): Contact? {
        // Narrows rows with a contains pattern on the raw number, then picks the first row whose
        // matchesPhoneNumber accepts it. blockingGet holds the calling thread, and an empty Maybe
        // yields an empty list, so the result is null.
        val possibleSources = contactsDAO.findByPhoneNumber(phoneNumber.containsPattern()).blockingContacts()
        return possibleSources.firstOrNull { contact -> contact.matchesPhoneNumber(phoneNumber) }
    }

    fun saveContactGroups(contacts: PagedContactsResponse): Completable {
        return Single.just(contacts)
            .subscribeOn(Schedulers.io())
            .map { contactsDAO.insertAll(it.toEntities()) }
            .ignoreElement()
    }

    fun saveContacts(contacts: List<Contact>): Completable {
        return Single.just(contacts)
            .subscribeOn(Schedulers.io())
            .map { contactsDAO.insertAll(it.toEntitiesByType()) }
            .ignoreElement()
    }

    // Updates with the type's divider row before inserting the contact. Both rows use -1 as the
    // id. The same contact instance is emitted afterwards.
    fun <T : Contact> saveContact(contact: T): Maybe<T> {
        return Maybe.fromCallable {
            contactsDAO.update(ContactEntity(-1, placeholderOf(contact)))
            contactsDAO.insert(ContactEntity(-1, contact))
            contact
        }.subscribeOn(Schedulers.io())
    }

    fun replaceContacts(type: ContactType, contacts: List<Contact>): Completable {
        return Single.just(contacts)
            .subscribeOn(Schedulers.io())
            .map { replaceContactsNow(type, it) }
            .ignoreElement()
    }

    // Only rows of the given type are deleted first. Contacts of other types in the list are
    // inserted without clearing their existing rows. Runs synchronously on the caller's thread,
    // unlike replaceContacts.
    fun replaceContactsNow(type: ContactType, contacts: List<Contact>) {
        contactsDAO.deleteByType(type.key)
        contactsDAO.insertAll(contacts.toEntitiesByType())
    }

    fun searchContactsPages(query: String, type: ContactType): DataSource.Factory<Int, Contact> {
        // A blank query returns the unfiltered pages for the type.
        if (query.isBlank()) {
            return contactsPagesByType(type)
        }

        // For PROSPECT, "ann" binds "%ann%" as the query and "ann%" as the email pattern. Other
        // types bind "ann%" to both, through the default queryEmail.
        return when (type) {
            ContactType.PROSPECT -> contactsDAO.searchContacts(query.containsPattern(), query.prefixPattern(), type.key).toContactPages()
            else                 -> contactsDAO.searchContacts(query.prefixPattern(), type = type.key).toContactPages()
        }
    }

    fun searchContactsPagesByTypes(query: String, types: List<ContactType>): DataSource.Factory<Int, Contact> {
        if (query.isBlank()) {
            return contactsPagesByTypes(types)
        }

        // A single type delegates so the PROSPECT contains-search still applies. An empty type
        // list is widened to all ContactType values, and multiple types use prefix matching only.
        return when {
            types.size == 1 -> searchContactsPages(query, types.first())
            else            -> contactsDAO.searchContacts(query.prefixPattern(), types = types.ifEmpty { ContactType.values().asList() }.map { it.key }).toContactPages()
        }
    }

    // Errors are swallowed, so callers always see completion.
    fun deleteContact(contactID: ContactRef): Completable {
        return Completable.fromAction {
            contactsDAO.deleteByContactId(contactID.contactType.key, contactID.guid)
        }.subscribeOn(Schedulers.io()).onErrorComplete()
    }

    fun deleteAllContacts() {
        deleteContactsOfType(null)
    }

    // A null type deletes every row. The work is subscribed here and is not awaited by the caller.
    fun deleteContactsOfType(type: ContactType?) {
        Completable.fromAction {
            type?.let {
                contactsDAO.deleteByType(it.key)
            } ?: run {
                contactsDAO.deleteAll()
            }
        }.subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    fun deleteContactTypes(types: List<ContactType>) {
        Completable.fromAction {
            contactsDAO.deleteTypes(types.map { it.key })
        }.observeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    // LIKE pattern matching the text anywhere, spaces as wildcards
    private fun String.containsPattern(): String {
        // Wildcards are added before lowercasing, so "Jo Sm" becomes "%jo%sm%".
        return "%${replace(' ', '%')}%".lowercase()
    }

    // LIKE pattern matching the text as a prefix, spaces as wildcards
    private fun String.prefixPattern(): String {
        return "${replace(' ', '%')}%".lowercase()
    }

    private fun PagedContactsResponse.toEntities(): List<ContactEntity> {
        // Prepends one divider for the response's type. Every row is tagged with contactType.id.
        val parseIds = listOf(createTypePlaceholder(type = contactType)) + contacts
        return parseIds.map { ContactEntity(contactType.id, it) }
    }

    // groupBy keeps the order in which each type first appears. So [P1 prospect, U1 app user, P2
    // prospect] becomes [prospect divider, P1, P2, app-user divider, U1], all with id -1.
    private fun List<Contact>.toEntitiesByType(): List<ContactEntity> {
        val groupedByType = groupBy { it.contactID.contactType }
            .mapValues { (headerType, contacts) ->
                listOf(createTypePlaceholder(headerType)) + contacts
            }

        return groupedByType.values.flatten().map { ContactEntity(-1, it) }
    }

    private fun placeholderOf(contact: Contact): Contact {
        return createTypePlaceholder(contact.contactID.contactType)
    }

    private fun createTypePlaceholder(type: ContactType): Contact {
        return Contact.DividerContact(contactType = type)
    }

    private fun DataSource.Factory<Int, ContactEntity>.toContactPages(): DataSource.Factory<Int, Contact> {
        return map(ContactEntity::contact)
    }

    private fun Maybe<ContactEntity>.toContactStream(): Maybe<Contact> {
        return map(ContactEntity::contact)
    }

    private fun Maybe<List<ContactEntity>>.blockingContacts() =
        map { entities -> entities.map { it.contact } }.blockingGet(emptyList())
}
