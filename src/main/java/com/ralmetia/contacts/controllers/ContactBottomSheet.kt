/*
 * Shows a contact as a bottom sheet, with a header and action rows. onCreateDialog inflates the
 * layout and chooses a source in priority order. The first is a contact object, given directly or
 * from arguments. The second is a ContactRef, loaded through ContactRepository. The third is a
 * loan, whose borrower pair becomes a BorrowerContact. Every source ends in bindContact, which
 * fills the header and rebuilds the call, text and e-mail rows. A failed load shows a toast and
 * closes the sheet. Factory and companion methods are aliases that create the sheet in one of
 * these three ways.
 */
package com.ralmetia.contacts.controllers

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.auth.PermissionChecker
import app.contacts.ContactRepository
import app.contacts3.ActionInfoItem
import app.contacts3.Contact
import app.contacts3.ContactProfile
import app.contacts3.ContactRef
import app.contacts4.ContactSharer
import app.contacts4.ProfileRepository
import app.di.AppInjector
import app.loan.Loan
import app.loan.LoanReference
import app.loans3.LoanRepository2
import app.stats.AnalyticsTracker
import app.ui.binding2.ProfileContactBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.GlobalApplication
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.s__27013.R
import javax.inject.Inject

/**
 * The contact card that loan, dashboard and feed screens open for one person: name, title, and a row
 * each to call, text or e-mail them (the device's phone and mail apps answer the intents), plus a
 * button to ProfileActivity if it can show them. It shows a contact it is given, or loads one by reference
 * (ContactRef) or from a loan's borrower pair.
 */
class ContactBottomSheet : SNBottomSheet() {

    @Inject
    lateinit var app: GlobalApplication

    @Inject
    lateinit var contactUtils: ContactSharer

    @Inject
    lateinit var contactsRepository: ContactRepository

    @Inject
    lateinit var loansRepository: LoanRepository2

    @Inject
    lateinit var logUtils: AnalyticsTracker

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var userPermissions: PermissionChecker

    /**
     * Null until onCreateDialog. Every binder returns early while it is null.
     */
    private var binding: ProfileContactBinding? = null

    /** A contact handed over as an object (shown as is, without a request). */
    private var givenContact: Contact? = null

    /** The loan whose borrower (or co-borrower) of a pair is shown. */
    private var givenLoan: LoanReference? = null

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * The sheet's content is built in onCreateDialog rather than onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val binding = ProfileContactBinding.bind(LayoutInflater.from(requireContext()).inflate(R.layout.profile_contact, null))
        this.binding = binding
        dialog.setContentView(binding.root)

        val args = arguments ?: Bundle()
        // An AssignmentContact is also stored in arguments, so it survives recreation. Other given
        // contacts are restored through their reference.
        val contact = givenContact ?: args.getParcelable<Contact.AssignmentContact>(ARG_CONTACT)
        // The reference is used only when no contact object is available.
        val ref = args.getParcelable<ContactRef>(ARG_CONTACT_ID)
        val loanInfo = givenLoan
        when {
            contact != null -> bindContact(contact)
            // any kind of contact (a CRM contact or prospect is no ContactProfile): from the cache, else the server
            ref != null -> addDisposable(
                contactsRepository.getContacts(listOf(ref), false).subscribe({ found ->
                    found.firstOrNull()?.let { givenContact = it; bindContact(it) }
                }, { error ->
                    Toast.makeText(app, error.message ?: "", Toast.LENGTH_SHORT).show()
                    // dismissAllowingStateLoss can close the sheet even when the result arrives
                    // after its state was saved.
                    dismissAllowingStateLoss()
                })
            )
            // The loan is used only when there is neither a contact nor a reference.
            loanInfo != null -> addDisposable(
                loansRepository.getLoan<Loan>(loanInfo).subscribe({ loan ->
                    bindContact(Contact.BorrowerContact(loan, args.getBoolean(ARG_CO_BORROWER), args.getInt(ARG_PAIR_INDEX)))
                }, { error ->
                    Toast.makeText(app, error.message ?: "", Toast.LENGTH_SHORT).show()
                    dismissAllowingStateLoss()
                })
            )
        }
        return dialog
    }

    override fun updateContent(forceUpdate: Boolean) {
        // Rebinds only a contact held in givenContact. A contact built from a loan is not stored
        // there, so it is not rebound.
        givenContact?.let(::bindContact)
    }

    private fun bindContact(contact: Contact) {
        val binding = binding ?: return
        showHeader(contact.fullName, contact.displayTitle, contact.contactID, contact is ContactProfile)
        // Clearing first keeps a rebind from duplicating the action rows.
        binding.profileInfoContainer.removeAllViews()
        addActions(contact.primaryPhone, contact.email)
    }

    private fun showHeader(name: String, title: String, ref: ContactRef, hasProfile: Boolean) {
        val binding = binding ?: return
        binding.profileTitleLine1.text = name
        // titles like "res:borrower" name a string resource
        binding.profileTitleLine2.text = if (title.startsWith("res:")) {
            // For example, "res:borrower" looks up the string resource "borrower". An unknown name
            // gives an empty line.
            val id = resources.getIdentifier(title.removePrefix("res:"), "string", requireContext().packageName)
            if (id != 0) getString(id) else ""
        } else title
        val openProfile = View.OnClickListener {
            logUtils.logEvent("CONTACT_view_profile")
            // The profile screen receives the contact's reference under "CONTACT_ID".
            startActivity(Intent(requireContext(), ProfileActivity::class.java).putExtra("CONTACT_ID", ref))
            // The sheet closes once the profile screen is started.
            dismiss()
        }
        binding.profileContactBtn.setOnClickListener(openProfile)
        binding.profileRightArrow.setOnClickListener(openProfile)
        // ProfileActivity loads the contact as a ContactProfile (ContactRepository.getContact): offer it only for one
        binding.profileContactBtn.visibility = if (hasProfile) View.VISIBLE else View.GONE
        // The arrow follows the button's visibility, so both show or hide together.
        binding.profileRightArrow.visibility = binding.profileContactBtn.visibility
    }

    private fun addActions(phone: String, email: String) {
        val binding = binding ?: return
        val context = requireContext()
        // A blank phone number adds neither the call row nor the text row.
        if (phone.isNotBlank()) {
            binding.profileInfoContainer.addView(ActionInfoItem(View.OnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")), "CONTACT_call")
            }, getString(R.string.call), "sn-icon-phone", phone).createView(context))
            binding.profileInfoContainer.addView(ActionInfoItem(View.OnClickListener {
                // Uri.encode escapes characters such as "+" and spaces in the number.
                start(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phone))), "CONTACT_text")
            }, getString(R.string.text), "sn-icon-chat", phone).createView(context))
        }
        if (email.isNotBlank()) {
            binding.profileInfoContainer.addView(ActionInfoItem(View.OnClickListener {
                // The mailto URI has no address. The recipient is passed in EXTRA_EMAIL instead.
                start(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf(email)), "CONTACT_email")
            }, getString(R.string.email), "sn-icon-mail", email).createView(context))
        }
    }

    /**
     * The event is logged only after startActivity succeeds.
     */
    private fun start(intent: Intent, event: String) {
        try {
            startActivity(intent)
            logUtils.logEvent(event)
        } catch (e: android.content.ActivityNotFoundException) {
            // The same message is shown when no app answers a call, text or e-mail intent.
            Toast.makeText(requireContext(), getString(R.string.no_email_clients_installed), Toast.LENGTH_SHORT).show()
        }
    }

    /** The ways callers open the sheet: by reference, with the contact itself, or for a loan's borrower. */
    object Factory {
        fun newInstance(contact: ContactRef) = ContactBottomSheet().apply {
            // The reference goes into arguments, so a recreated sheet loads the contact again.
            arguments = Bundle().apply { putParcelable(ARG_CONTACT_ID, contact) }
        }

        fun newInstance(contact: Contact) = ContactBottomSheet().apply {
            givenContact = contact
            // The object is kept for binding now, and arguments hold either the assignment contact
            // or its reference for recreation.
            arguments = if (contact is Contact.AssignmentContact) Bundle().apply { putParcelable(ARG_CONTACT, contact) }
            else Bundle().apply { putParcelable(ARG_CONTACT_ID, contact.contactID) }
        }

        /**
         * These three names are aliases for newInstance(ContactRef).
         */
        fun newInstanceForRef(contact: ContactRef) = newInstance(contact)
        fun newContactSheet(contact: ContactRef) = newInstance(contact)
        fun forContactRef(contact: ContactRef) = newInstance(contact)

        fun newInstanceForLoan(loanID: LoanReference, isCoBorrower: Boolean, pairIndex: Int) = ContactBottomSheet().apply {
            // The loan is kept only in a field. Its flags go into arguments.
            givenLoan = loanID
            arguments = Bundle().apply {
                putBoolean(ARG_CO_BORROWER, isCoBorrower)
                putInt(ARG_PAIR_INDEX, pairIndex)
            }
        }
    }

    companion object {
        private const val ARG_CONTACT_ID = "CONTACT_ID"
        private const val ARG_CONTACT = "CONTACT"
        private const val ARG_CO_BORROWER = "IS_CO_BORROWER"
        private const val ARG_PAIR_INDEX = "PAIR_INDEX"

        /**
         * Gives callers the Factory through the companion.
         */
        val factory = Factory

        /**
         * The companion methods below are aliases that forward to Factory.
         */
        fun newInstance(contact: ContactRef) = Factory.newInstance(contact)
        fun newInstance(contact: Contact) = Factory.newInstance(contact)
        fun newInstanceForId(contact: ContactRef) = Factory.newInstance(contact)
        fun newInstanceForContact(contact: ContactRef) = Factory.newInstance(contact)
        fun fromReference(contact: ContactRef) = Factory.newInstance(contact)
        fun fromContact(contact: Contact) = Factory.newInstance(contact)
        fun fromContactRef(contact: ContactRef) = Factory.newInstance(contact)
        fun newInstanceForAssignee(contact: ContactRef) = Factory.newInstance(contact)
        fun forContact(contact: ContactRef) = Factory.newInstance(contact)
        fun forContact(contact: Contact) = Factory.newInstance(contact)
        /**
         * Forwards to Factory.newInstanceForLoan with the same arguments.
         */
        fun newInstanceForLoan(loanID: LoanReference, isCoBorrower: Boolean, pairIndex: Int) =
            Factory.newInstanceForLoan(loanID, isCoBorrower, pairIndex)
    }
}
