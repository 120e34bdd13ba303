/*
 * Reads the device's contacts from the Android contacts provider and merges its per-item data rows
 * into one object per contact ID. Both public methods run the same query through queryContacts and
 * walk the cursor once, adding each row's phone or email value to the contact it belongs to.
 * readContacts returns labelled entries for sharing. reload builds PhoneContact objects, saves
 * them through the repository and emits a Meta carrying their count. A row that throws is printed,
 * may be reported, and is skipped, so the rest of the cursor is still read.
 */
package app.contacts2

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import api.model.Meta
import app.contacts.ContactsRepository
import app.contacts3.Contact
import app.json2.DateParser
import app.loans.RxWrapper
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import io.reactivex.Maybe
import share.ShareSearchResult

class ContactsLoader(
    private val app: GlobalApplication,
    private val contactsCache: ContactsRepository,
    private val logUtils: AnalyticsTracker
) {

    companion object {

        /**
         * Projection for the Data table, which returns one row per data item, so a contact with
         * two numbers and one email yields three rows sharing one CONTACT_ID.
         */
        private val CONTACT_COLUMNS = arrayOf(
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.PHOTO_THUMBNAIL_URI,
            Phone.NUMBER,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.IN_VISIBLE_GROUP,
            Phone.TYPE, Phone.LABEL,
            Email.TYPE, Email.LABEL
        )
    }

    /**
     * Asks the provider to drop duplicate data rows and sorts by CONTACT_ID so that each contact's
     * rows arrive together; it returns null when the resolver gives no cursor.
     */
    private fun queryContacts(): Cursor? {
        return app.contentResolver
            .query(ContactsContract.Data.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.REMOVE_DUPLICATE_ENTRIES, "1")
                .build(), CONTACT_COLUMNS, null, null, ContactsContract.Data.CONTACT_ID)
    }

    fun readContacts(): List<ShareSearchResult> {
        val contacts = mutableMapOf<Long, ShareSearchResult>()

        // A null cursor gives an empty list; on an empty cursor moveToFirst leaves the position
        // after the last row, so the loop body never runs.
        val cursor = queryContacts() ?: return listOf()
        cursor.moveToFirst()

        val contactColIdx = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
        val displayNameColumnIdx = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
        val mimeTypeColIdx = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)

        val numberColIdx = cursor.getColumnIndex(Phone.NUMBER)
        val phoneNumberTypeIdx = cursor.getColumnIndex(Phone.TYPE)
        val phoneNumberLabelIdx = cursor.getColumnIndex(Phone.LABEL)

        val emailAddressTypeIdx = cursor.getColumnIndex(Email.TYPE)
        val emailAddressLabelIdx = cursor.getColumnIndex( Email.LABEL)
        while (!cursor.isAfterLast) {
            try {
                val contact =
                    if (contacts.containsKey(cursor.getLong(contactColIdx)))
                        contacts[cursor.getLong(contactColIdx)]
                    else
                    ShareSearchResult(
                        fullName = cursor.getString(displayNameColumnIdx)
                    )

                val contact2 = contact ?: ShareSearchResult()

                val mimeType = cursor.getString(mimeTypeColIdx)
                // Phone.NUMBER and Email.ADDRESS both name the DATA1 column, so this one value is
                // the number on phone rows and the address on email rows.
                val phoneNumber = cursor.getString(numberColIdx)?.trim()

                // Grab the email addresses and phone numbers
                if (phoneNumber != null && !phoneNumber.isBlank()) {
                    // A null or blank value skips both branches, yet the contact is still put into
                    // the map below, so a contact with no usable phone or email still appears in
                    // the result.
                    if (mimeType == Email.CONTENT_ITEM_TYPE) {
                        val emailType = cursor.getInt(emailAddressTypeIdx)
                        // Type 0 is the custom type, whose text lives in the LABEL column; any
                        // other type is turned into the platform's localized label, so an email
                        // row of the home type gives a pair of (home label, address).
                        if (emailType == 0) {
                            contact2.email.add(cursor.getString(emailAddressLabelIdx) to  phoneNumber)
                        } else {
                            contact2.email.add(Email.getTypeLabel(app.resources, emailType, "").toString() to phoneNumber)
                        }
                    } else if (mimeType == Phone.CONTENT_ITEM_TYPE) {
                        val phoneType = cursor.getInt(phoneNumberTypeIdx)
                        // Phones follow the same rule: type 0 takes the custom LABEL text and
                        // other types take the platform label.
                        if (phoneType == 0) {
                            contact2.phoneNumber.add(cursor.getString(phoneNumberLabelIdx) to phoneNumber)
                        } else {
                            contact2.phoneNumber.add(Phone.getTypeLabel(app.resources, phoneType, "").toString() to phoneNumber)
                        }
                    }
                }

                // Add the contact to the contacts map
                contacts.put(cursor.getLong(contactColIdx), contact2)

                // Advancing here and again in the catch moves the cursor whether or not the row
                // failed, so a bad row cannot stall the loop.
                cursor.moveToNext()
            } catch (throwable: Throwable) {
                // Every failing row is printed and reported, unlike reload, which reports only the
                // first.
                throwable.printStackTrace()
                logUtils.reportError(throwable)
                cursor.moveToNext()
            }
        }

        cursor.close()

        // mutableMapOf keeps insertion order, so with the CONTACT_ID sort the list runs in
        // ascending contact ID.
        return ArrayList<ShareSearchResult>(contacts.values)
    }

    /**
     * Errors that reach onErrorComplete are reported and swallowed, so subscribers get either a
     * Meta or an empty completion.
     */
    fun reload(): Maybe<Meta> {
        return RxWrapper.createObservable { emitter ->


            val contacts = mutableMapOf<Long, Contact.PhoneContact>()

            // A null cursor still succeeds with an empty list, so nothing is saved and the emitted
            // Meta has size 0.
            val cursor = queryContacts() ?: return@createObservable emitter.onSuccess(listOf())
            cursor.moveToFirst()

            val contactColIdx = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
            val displayNameColumnIdx = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
            val thumbnailColIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.PHOTO_THUMBNAIL_URI)
            val mimeTypeColIdx = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)
            val numberColIdx = cursor.getColumnIndex(Phone.NUMBER)
            // Limits reporting to the first failing row of this reload; later failures are only
            // printed.
            var logged = false

            while (!cursor.isAfterLast) {
                try {
                    // Reuses the contact already built for this ID; a new one gets an empty name
                    // when the provider has none, and a thumbnail Uri only when toThumbnailUrl
                    // returns non-null.
                    val contact =
                        contacts[cursor.getLong(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))]
                            ?: Contact.PhoneContact(
                                phoneContactID = cursor.getLong(contactColIdx),
                                displayName = cursor.getString(displayNameColumnIdx) ?: "",
                                thumbnail = DateParser.toThumbnailUrl( cursor.getString(thumbnailColIdx))?.let(Uri::parse)
                            )

                    val mimeType = cursor.getString(mimeTypeColIdx)
                    // Unlike readContacts, the value is not trimmed, so stored numbers and
                    // addresses keep any surrounding whitespace.
                    val phoneNumber = cursor.getString(numberColIdx)

                    // Grab the email addresses and phone numbers
                    if (phoneNumber != null && !phoneNumber.isBlank()) {
                        if (mimeType == Email.CONTENT_ITEM_TYPE) {
                            contact.emails.add(phoneNumber)
                        } else if (mimeType == Phone.CONTENT_ITEM_TYPE) {
                            contact.phoneNumbers.add(phoneNumber)
                        }
                    }

                    // Add the contact to the contacts map
                    contacts.put(contact.phoneContactID, contact)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    if(!logged) {
                        logUtils.reportError(throwable)
                        logged = true
                    }
                }
                // Sitting outside the try, this step also moves past rows that threw.
                cursor.moveToNext()
            }

            cursor.close()

            // flatMap saves this list and only after that emits Meta.ofSize with the same count,
            // so 42 contacts give a Meta of size 42.
            emitter.onSuccess(contacts.values.toList())
        }
            .flatMap { contacts ->
                contactsCache.saveContacts(contacts)
                    .andThen(Maybe.just(Meta.ofSize(contacts.size)))
            }.onErrorComplete {
                // Returning true for every error turns any failure into an empty completion after
                // it is reported.
                logUtils.reportError(it)

                 true
            }
    }
}
