/*
 * Serves caller ID data to the platform's contact directory queries: a directories URI gets one
 * row naming this app as a directory, and a phone_lookup URI gets the cached contact whose number
 * matches the parsed national number. Injection is deferred to the first query, lookups return
 * null while the caller ID preference is off, and inserts, updates and deletes throw.
 */
package com.ralmetia.callerid

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import app.auth.PermissionChecker
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.s__27013.R
import app.contacts.ContactsRepository
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject
import logging.Logger
import app.prefs.PrefKey
import app.prefs.Preferences

class CallerIDProvider : ContentProvider() {

	@Inject
	lateinit var contactsCache: ContactsRepository

	@Inject
	lateinit var appConfig: PermissionChecker

	@Inject
	lateinit var prefs: Preferences

	/**
	 * -1 is UriMatcher.NO_MATCH, so any unregistered URI reaches the else branch and gets null.
	 */
	private val uriMatcher = UriMatcher(-1)
	private lateinit var phoneUtil: PhoneNumberUtil
	/**
	 * The app name is reused as the directory's account name, account type and display name, and
	 * as the lookup label.
	 */
	private lateinit var label: String

	/**
	 * The returned true tells the platform the provider loaded; injection happens on the first query.
	 */
	override fun onCreate(): Boolean {
		phoneUtil = PhoneNumberUtil.createInstance(context)
		label = context?.getString(R.string.app_name) ?: ""
		// 1: directory listing, 2: lookup by phone number
		uriMatcher.addURI(
			"com.ralmetia.loans.client.sn_caller_id.s__27013",
			"directories",
			1,
		)
		uriMatcher.addURI(
			"com.ralmetia.loans.client.sn_caller_id.s__27013",
			"phone_lookup/*",
			2,
		)
		return true
	}

	override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
		// Providers are created before the Application, so the component is only there from the
		// first query on.
		if (!::prefs.isInitialized) GlobalApplication.component.inject(this)
		Logger.log("SN Caller ID: (uri) $uri")

		return when (uriMatcher.match(uri)) {
			1 -> {
				val values = MatrixCursor(projection)

				projection?.apply {
					// Values follow projection order, with null for unknown columns, so the row
					// width matches the cursor's columns.
					val row = map {
						when (it) {
							ContactsContract.Directory.ACCOUNT_NAME -> label
							ContactsContract.Directory.ACCOUNT_TYPE -> label
							ContactsContract.Directory.DISPLAY_NAME -> label
							ContactsContract.Directory.EXPORT_SUPPORT -> ContactsContract.Directory.EXPORT_SUPPORT_SAME_ACCOUNT_ONLY
							ContactsContract.Directory.SHORTCUT_SUPPORT -> ContactsContract.Directory.SHORTCUT_SUPPORT_NONE
							// The resource id number itself is returned here, not its string.
							ContactsContract.Directory.TYPE_RESOURCE_ID -> R.string.directory_resource_id
							else -> null
						}
					}

					values.addRow(row)
				}
				return values
			}
			2 -> {
				// With caller ID disabled the query returns null, not an empty cursor.
				if (!prefs.getBoolean(PrefKey.CALLER_ID_ENABLED))
					return null
				// pathSegments[1] is the number after phone_lookup/, and numbers without a country
				// code parse as US, so 2125550100 gives national number 2125550100.
				val phoneNumber = phoneUtil.parse(uri.pathSegments[1], "US")
				Logger.log("SN Caller ID: (phone number) ${phoneNumber.nationalNumber}")
				val values = MatrixCursor(projection)
				// When no contact matches, the cursor comes back empty rather than null.
				contactsCache.findByPhone(phoneNumber.nationalNumber.toString())?.let { contact ->
					projection?.apply {
						val row = map {
							when (it) {
								ContactsContract.PhoneLookup._ID -> -1
								ContactsContract.PhoneLookup.DISPLAY_NAME -> contact.fullName
								ContactsContract.PhoneLookup.LABEL -> label
								else -> null
							}
						}
						values.addRow(row)
					}
				}

				return values
			}
			else -> {
				return null
			}
		}
	}

	override fun getType(uri: Uri): String? {
		return null
	}

	override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

	override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException()

	override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException()

	companion object

}
