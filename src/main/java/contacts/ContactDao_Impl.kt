package contacts

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.db.SupportSQLiteStatement
import app.contacts.ContactsDao
import app.contacts3.Contact
import app.contacts3.ContactEntity
import app.contacts3.ContactType
import io.reactivex.Maybe
import org.json.JSONObject

/**
 * The contacts table of SNDatabase (the implementation Room would generate for ContactsDao): one
 * row per contact, the contact itself kept as JSON in contact_data, beside the columns the lists
 * are filtered, searched and sorted by. Lists run by type (a type's divider first), then by last name,
 * first name and e-mail joined, the order ContactIndexer's letter headings follow.
 */
@Suppress("DEPRECATION")
class ContactDao_Impl(private val database: RoomDatabase) : ContactsDao {

    override fun findByPhoneNumber(phoneNumber: String): Maybe<List<ContactEntity>> = Maybe.fromCallable {
        query("SELECT * FROM contacts WHERE is_divider = 0 AND contact_data LIKE ?", listOf(phoneNumber))
    }

    override fun allPages(): DataSource.Factory<Int, ContactEntity> =
        pages("SELECT * FROM contacts ORDER BY $ORDER", emptyList())

    override fun pagesByType(type: String): DataSource.Factory<Int, ContactEntity> =
        pages("SELECT * FROM contacts WHERE is_divider = 0 AND contact_type = ? ORDER BY $ORDER", listOf(type))

    override fun pagesByTypes(types: List<String>): DataSource.Factory<Int, ContactEntity> =
        pages("SELECT * FROM contacts WHERE contact_type IN (${marks(types)}) ORDER BY $ORDER", types)

    override fun searchContacts(query: String, queryEmail: String, type: String): DataSource.Factory<Int, ContactEntity> =
        pages("SELECT * FROM contacts WHERE contact_type = ? AND is_divider = 0 AND $SEARCH ORDER BY $ORDER",
            listOf(type, query, query, query, queryEmail))

    override fun searchContacts(query: String, queryEmail: String, types: List<String>): DataSource.Factory<Int, ContactEntity> =
        pages("SELECT * FROM contacts WHERE contact_type IN (${marks(types)}) AND is_divider = 0 AND $SEARCH ORDER BY $ORDER",
            types + listOf(query, query, query, queryEmail))

    override fun findByContactId(type: String, guid: String): Maybe<ContactEntity> = Maybe.fromCallable {
        query("SELECT * FROM contacts WHERE contact_type = ? AND contact_guid = ? LIMIT 1", listOf(type, guid)).firstOrNull()
    }

    override fun insertAll(contacts: List<ContactEntity>) = write {
        val statement = database.compileStatement(INSERT)
        contacts.forEach { bind(statement, it); statement.executeInsert() }
    }

    override fun insert(contact: ContactEntity) = insertAll(listOf(contact))

    override fun update(contact: ContactEntity) = write {
        val statement = database.compileStatement(
            "UPDATE contacts SET page = ?, contact_data = ?, contact_guid = ?, contact_type = ?, name = ?, first_name = ?, " +
                "last_name = ?, email = ?, last_activity = ?, type_order = ?, is_divider = ? WHERE contact_guid = ?"
        )
        bind(statement, contact)
        statement.bindString(12, contact.id)
        statement.executeUpdateDelete()
    }

    override fun deleteByType(type: String) = execute("DELETE FROM contacts WHERE contact_type = ?", listOf(type))

    override fun deleteTypes(types: List<String>) = execute("DELETE FROM contacts WHERE contact_type IN (${marks(types)})", types)

    override fun deleteByContactId(type: String, guid: String) =
        execute("DELETE FROM contacts WHERE contact_type = ? AND contact_guid = ?", listOf(type, guid))

    override fun deleteAll() = execute("DELETE FROM contacts", emptyList())

    private fun pages(sql: String, args: List<String>): DataSource.Factory<Int, ContactEntity> =
        object : DataSource.Factory<Int, ContactEntity>() {
            override fun create(): DataSource<Int, ContactEntity> =
                object : LimitOffsetDataSource<ContactEntity>(database, acquire(sql, args), false, true, TABLE) {
                    override fun convertRows(cursor: Cursor): List<ContactEntity> = rows(cursor)
                }
        }

    private fun query(sql: String, args: List<String>): List<ContactEntity> {
        val statement = acquire(sql, args)
        val cursor = database.query(statement)
        try {
            return rows(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun execute(sql: String, args: List<String>) = write {
        val statement = database.compileStatement(sql)
        args.forEachIndexed { i, arg -> statement.bindString(i + 1, arg) }
        statement.executeUpdateDelete()
    }

    /** Writes run in one Room transaction, so observers of the table (the paged lists) are told. */
    private fun write(block: () -> Unit) {
        database.runInTransaction(Runnable { block() })
    }

    private fun rows(cursor: Cursor): List<ContactEntity> {
        val out = ArrayList<ContactEntity>(cursor.count)
        while (cursor.moveToNext()) {
            val type = cursor.getString(cursor.getColumnIndexOrThrow("contact_type"))
            val contact: Contact = Contact.getParser(ContactType.fromKey(type))(
                JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("contact_data")))
            )
            out.add(
                ContactEntity(
                    page = cursor.getInt(cursor.getColumnIndexOrThrow("page")),
                    contact = contact,
                    id = cursor.getString(cursor.getColumnIndexOrThrow("contact_guid")),
                    contactType = type,
                    name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                    firstName = cursor.getString(cursor.getColumnIndexOrThrow("first_name")),
                    lastName = cursor.getString(cursor.getColumnIndexOrThrow("last_name")),
                    email = cursor.getString(cursor.getColumnIndexOrThrow("email")),
                    lastActivity = cursor.getString(cursor.getColumnIndexOrThrow("last_activity")),
                    typeOrder = cursor.getInt(cursor.getColumnIndexOrThrow("type_order")),
                    isDivider = cursor.getInt(cursor.getColumnIndexOrThrow("is_divider")) != 0,
                )
            )
        }
        return out
    }

    private fun bind(statement: SupportSQLiteStatement, entity: ContactEntity) {
        statement.bindLong(1, entity.page.toLong())
        statement.bindString(2, entity.contact.toJsonString())
        statement.bindString(3, entity.id)
        statement.bindString(4, entity.contactType)
        statement.bindString(5, entity.name)
        statement.bindString(6, entity.firstName)
        statement.bindString(7, entity.lastName)
        statement.bindString(8, entity.email)
        statement.bindString(9, entity.lastActivity)
        statement.bindLong(10, entity.typeOrder.toLong())
        statement.bindLong(11, if (entity.isDivider) 1L else 0L)
    }

    private fun acquire(sql: String, args: List<String>): RoomSQLiteQuery {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg -> statement.bindString(i + 1, arg) }
        return statement
    }

    private fun marks(values: List<String>) = values.joinToString(",") { "?" }

    private companion object {
        const val TABLE = "contacts"

        const val ORDER = "type_order, last_name || first_name || email"

        /** A name, first name, last name (the names pattern) or e-mail (the e-mail pattern) match. */
        const val SEARCH = "(name LIKE ? OR first_name LIKE ? OR last_name LIKE ? OR email LIKE ?)"

        const val INSERT = "INSERT OR REPLACE INTO contacts (page, contact_data, contact_guid, contact_type, name, first_name, " +
            "last_name, email, last_activity, type_order, is_divider) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    }
}
