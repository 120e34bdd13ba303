/*
 * Turns a contact pick into one of three outcomes. A null contact opens a share request whose type
 * depends on the contact's group. A real contact is first stored in the injected cache. If the
 * screen was launched as a picker, the contact id is returned as the activity result. Otherwise a
 * details bottom sheet is shown. Both injected fields must be set before any selection arrives,
 * because the selection path reads them directly.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import android.os.Bundle
import app.contacts4.ContactCache
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import app.contacts3.Contact
import ui.form.ActivityResultHandler
import app.loans.LetterRepository
import share.ContactGroup
import share.ShareRequest
import share.ShareType
import javax.inject.Inject

/**
 * Base activity for contact screens. Reacts to contacts picked in a [ContactsFragment]
 * by opening the share flow, returning the selected contact, or showing its details.
 */
abstract class AbstractContactActivity : SNAppCompatActivity(), ActivityResultHandler,
    ContactsFragment.OnContactSelectedListener {

    protected fun openPartnerFlow() =
        startActivity(Intent(this, PartnerFlowActivity::class.java))

    @Inject
    lateinit var loanUtils: LetterRepository

    @Inject
    lateinit var contactSelectionCache: ContactCache

    companion object {}

    // A null contact opens the share flow for the given source
    override fun onContactSelected(contact: Contact?, source: ContactGroup) {
        if (contact == null) {
            when (source) {
                ContactGroup.PARTNERS -> ShareRequest(
                    shareType = ShareType.PARTNER
                ).open(this, userPermissions)
                // Borrowers and app users both get the borrower share type. Any other group gets a
                // default request with no type set.
                ContactGroup.BORROWERS, ContactGroup.APP_USERS -> ShareRequest(
                    shareType = ShareType.BORROWER
                ).open(this, userPermissions)
                else -> ShareRequest().open(this, userPermissions)
            }
            return
        }

        // The contact is recorded before the branch, so it is cached even when picker mode then
        // does nothing for lack of permission.
        contactSelectionCache.recordContact(contact)

        if (intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)) {
            // In picker mode without this permission nothing happens: no result is set, the
            // activity stays open and no sheet is shown.
            if (userPermissions.canSelectContacts) {
                val data = Intent()
                if (userPermissions.canAttachLoanDocs && contact is Contact.AppUserContact) {
                    // For app users with loan-doc permission, the result and finish happen only
                    // inside the folder callback, so the chosen folder guid travels with the
                    // contact id.
                    LoanDocFolderChooser.showForListMaybe(
                        supportFragmentManager,
                        loanUtils.getLoans(contact.contactId.guid),
                        userPermissions.showNestedFolders,
                    ) { folder ->
                        data.putExtra("loan_doc_folder_guid", folder)
                        data.putExtra("EXTRA_SELECTED_CONTACT_ID", contact.contactId)
                        setResult(RESULT_OK, data)
                        finish()
                    }
                } else {
                    data.putExtra("EXTRA_SELECTED_CONTACT_ID", contact.contactId)
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        } else {
            // Outside picker mode the contact is never returned; its details open over this
            // activity instead.
            ContactBottomSheet.newInstance(contact.contactId).also { sheet ->
                sheet.show(supportFragmentManager, "ContactBottomSheet")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fade animation is applied on every creation, including recreation after a
        // configuration change.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }
}
