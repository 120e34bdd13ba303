/*
 * Lets the user pick a contact to fill a share request, then opens the request. Once the base
 * class has resolved the profile, onProfileSelected wires the cancel, search and clear controls,
 * picks the pager's contact tabs from userPermissions and the share type, and sends debounced
 * search text to the view model. A contact picked in a tab arrives in onContactSelected.
 * applyContact then copies its name, email and phone into the shared ShareRequest. When a field is
 * blank and the contact has several values, a dialog asks for one, and applyContact runs again
 * with that field filled before opening the request and finishing.
 */
package com.ralmetia.share.controllers

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ralmetia.contacts.controllers.ContactsFragment
import com.ralmetia.contacts.controllers.ContactsPagerAdapter
import com.ralmetia.loans.client.app.R
import app.contacts3.Contact
import app.contacts3.ContactType
import app.di.AppInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import share.ContactGroup
import share.SelectedProfile
import share.ShareRequest
import share.ShareType
import text.StringUtils
import contacts2.ContactsViewModel
import app.api2.ViewIds
import com.jakewharton.rxbinding3.widget.textChanges
import java.util.concurrent.TimeUnit

class ChooseContactActivity : AbstractShareActivity(),
    ContactsFragment.OnContactSelectedListener {

    /**
     * The viewModels delegate scopes the view model to this activity's ViewModelStore, so it
     * outlives configuration changes.
     */
    private val viewModel by viewModels<ContactsViewModel>()

    override fun onContactSelected(contact: Contact?, source: ContactGroup) {
        applyContact(contact, shareRequest)
    }

    override fun onProfileSelected(selectedProfile: SelectedProfile) {
        val activity = this
        findViewById<ImageView>(ViewIds.cancelButton)
            .setOnClickListener { v -> onCancelClicked(activity, v) }
        findViewById<EditText>(ViewIds.searchTextView)
            .onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
        findViewById<ImageButton>(ViewIds.clearButton)
            .setOnClickListener { v -> onClearClicked(activity, v) }
        var pages: List<ContactGroup>
        // Worked case: a user who cannot share borrowers but can share partners gets Partners then
        // Phone contacts when shareType is PARTNER, and Borrowers then Phone contacts for any
        // other share type.
        if (userPermissions.canShareBorrowers()) {
            pages = listOf(ContactGroup.BORROWERS, ContactGroup.PHONE_CONTACTS)
        } else if (userPermissions.canSharePartners()) {
            when (shareRequest.shareType) {
                ShareType.PARTNER -> pages = listOf(
                    ContactGroup.PARTNERS,
                    ContactGroup.PHONE_CONTACTS
                )
                ShareType.BORROWER -> pages = listOf(
                    ContactGroup.BORROWERS,
                    ContactGroup.PHONE_CONTACTS
                )
                else -> pages = listOf(ContactGroup.BORROWERS, ContactGroup.PHONE_CONTACTS)
            }
        } else {
            if (userPermissions.canSharePhoneContacts()) {
                pages = listOf(ContactGroup.PHONE_CONTACTS)
            } else {
                pages = listOf(ContactGroup.PHONE_CONTACTS)
            }
        }
        // The adapter is set first so that setupWithViewPager finds its pages when it builds the
        // tabs.
        findViewById<ViewPager>(ViewIds.viewPager).adapter =
            ContactsPagerAdapter(this, pages)
        findViewById<TabLayout>(ViewIds.tabLayout)
            .setupWithViewPager(findViewById(ViewIds.viewPager))
        val queryChanges = findViewById<EditText>(ViewIds.searchTextView).textChanges()
        // The clear button is only shown while the query has text
        addDisposable(queryChanges
            .debounce(100, TimeUnit.MILLISECONDS)
            .map { q -> isBlankQuery(q) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { blank ->
                findViewById<ImageButton>(ViewIds.clearButton)
                    .visibility = if (blank) View.GONE else View.VISIBLE
            })
        // This is a second subscription to the same text changes. textChanges emits the current
        // text on subscribe, so an empty query is also searched after 100 ms. With no observeOn
        // here, viewModel.search runs on the debounce scheduler's thread.
        addDisposable(findViewById<EditText>(ViewIds.searchTextView).textChanges()
            .debounce(100, TimeUnit.MILLISECONDS)
            .map { q -> q.toString() }
            .subscribe(viewModel::search))
        findViewById<EditText>(ViewIds.searchTextView).requestFocus()
        toggleKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = R.layout.share_choose_contact_activity
        setContentView(contentView)
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard that onProfileSelected opened whenever the activity pauses.
        hideKeyboard()
    }

    /**
     * Fills request from contact and opens it, or returns early to show a picker whose callback
     * calls back in with the chosen field set, so each pass skips fields already filled. Example:
     * a phone contact with two emails and one number first shows the email dialog; on the second
     * pass it takes the single number and opens the request.
     */
    private fun applyContact(contact: Contact?, request: ShareRequest) {
        // A null contact means a new entry: only createNew is set before the request opens.
        if (contact == null) {
            request.createNew = true
        } else {
            request.firstName = contact.firstName
            request.lastName = contact.lastName
            var phones: Array<String>
            // Phone-book contacts always mark the request as a new entry.
            if (contact is Contact.PhoneContact) {
                // Several addresses or numbers: let the user pick one first
                if (StringUtils.isBlank(request.email)) {
                    if (contact.emails.size > 1) {
                        val emails: Array<String> =
                            contact.emails.toTypedArray()
                        chooseEmail(contact, emails, request)
                        return
                    } else {
                        // With zero or one email, that email is used, or an empty string when
                        // there is none.
                        request.email =
                            contact.emails.firstOrNull() ?: ""
                    }
                }
                if (StringUtils.isBlank(request.phone)) {
                    if (contact.phoneNumbers.size > 1) {
                        phones =
                            contact.phoneNumbers
                                .toTypedArray()
                        choosePhone(contact, phones, request)
                        return
                    } else {
                        // With zero or one number, that number is used, or an empty string when
                        // there is none.
                        request.phone =
                            contact.phoneNumbers.firstOrNull() ?: ""
                    }
                }
                request.createNew = true
                logUtils.trackEvent("SHARE_select_phone_contact")
            } else {
                // Overwrites any email chosen earlier with the app contact's own; a phone chosen
                // earlier is kept.
                request.email = contact.email
                // Worked case: an app contact with a blank primaryPhone and numbers [a, b] opens
                // the picker. With exactly one number, that number replaces whatever primaryPhone
                // set.
                if (StringUtils.isBlank(request.phone)) {
                    request.phone = contact.primaryPhone
                }
                val phones = contact.phoneNumbers
                // The picker appears for more than one number when the phone is still blank.
                if (StringUtils.isBlank(request.phone) && phones.size > 1) {
                    choosePhone(contact, phones.toTypedArray(), request)
                    return
                }
                if (phones.size == 1) {
                    request.phone = phones.single()
                }
                if (request.shareType === ShareType.PARTNER &&
                    contact.contactId.contactType === ContactType.PARTNER
                ) {
                    request.partner = contact.contactId
                }
                logUtils.trackEvent("SHARE_select_app_contact")
            }
            // Any contact whose id has the PARTNER type becomes the request's partner, whatever
            // the share type.
            if (contact.contactId.contactType === ContactType.PARTNER) {
                request.partner = contact.contactId
            }
        }
        // Opens the request with the current permissions, then finishes, so Back does not return
        // to the chooser.
        request.open(this, userPermissions)
        finish()
    }

    private fun chooseEmail(
        contact: Contact,
        emails: Array<String>,
        request: ShareRequest
    ) {
        val activity = this
        // The dialog preselects the first entry and has no cancel button. Dismissing it with Back
        // or an outside tap leaves the request unopened and the chooser on screen.
        AlertDialog.Builder(this)
            .setTitle(R.string.share_choose_email)
            .setSingleChoiceItems(emails, 0, null)
            .setPositiveButton(R.string.basic_ok) { d, which ->
                onEmailChosen(request, emails, activity, contact, d, which)
            }
            .show()
    }

    private fun choosePhone(
        contact: Contact,
        phones: Array<String>,
        request: ShareRequest
    ) {
        val activity = this
        AlertDialog.Builder(this)
            .setTitle(R.string.share_choose_phone)
            .setSingleChoiceItems(phones, 0, null)
            .setPositiveButton(R.string.basic_ok) { d, which ->
                onPhoneChosen(request, phones, activity, contact, d, which)
            }
            .show()
    }

    companion object {

        private fun isBlankQuery(q: CharSequence): Boolean {
            return StringUtils.isBlank(q)
        }

        private fun onEmailChosen(
            request: ShareRequest,
            emails: Array<String>,
            activity: ChooseContactActivity,
            contact: Contact,
            d: DialogInterface,
            which: Int
        ) {
            // The index comes from the list's checked position, not from which, because which
            // holds the positive button's id.
            d.dismiss()
            request.email =
                emails[(d as AlertDialog).listView.checkedItemPosition]
            activity.applyContact(contact, request)
        }

        private fun onPhoneChosen(
            request: ShareRequest,
            phones: Array<String>,
            activity: ChooseContactActivity,
            contact: Contact,
            d: DialogInterface,
            which: Int
        ) {
            d.dismiss()
            // Setting phone before re-entry makes applyContact skip the phone picker on that pass.
            request.phone =
                phones[(d as AlertDialog).listView.checkedItemPosition]
            activity.applyContact(contact, request)
        }

        private fun onCancelClicked(activity: ChooseContactActivity, v: View) {
            activity.hideKeyboard()
            activity.finish()
        }

        /**
         * The cursor is shown only while the search field has focus.
         */
        private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
            (v as EditText).isCursorVisible = hasFocus
        }

        private fun onClearClicked(activity: ChooseContactActivity, v: View) {
            // Clearing the text fires textChanges, which hides the clear button and, after the
            // debounce, searches with an empty query.
            activity.findViewById<EditText>(ViewIds.searchTextView).setText("")
        }
    }
}
