/*
 * Lets the user enter or edit a partner's name, mobile number, email and four notification
 * switches, then saves the partner through the contact repository. On view creation the form is
 * filled either from the view model's contact filter or from the view model's current partner, and
 * its title, button text and email field depend on whether that partner already has a valid
 * contact reference. Both buttons validate every field, copy the form into the view model's
 * partner object and save it on the IO scheduler. Results arrive on the main thread: the continue
 * button moves to the next page, while the quick setup button shows a toast and finishes the
 * activity. Failures go through one handler that prefers the server's message on HTTP 400.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.contacts.ContactRepository
import app.contacts3.Contact.PartnerContact
import app.contacts3.isContactRefValid
import app.di.AppInjector
import app.json2.isPhonePortable
import app.json2.isValidEmail
import app.json2.optString
import app.json2.showLongToast
import app.ui.binding2.FragmentPartnerFlow1Binding
import com.ralmetia.loans.client.s__27013.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Step 1 of the partner flow.
 *
 * This screen allows a user to record basic information about their partner.
 *
 * Once the required information is valid, it is saved to the repository and
 * either the next step is shown or the flow is finished.
 */
class PartnerFlowFragment1: PartnerFlowFragment() {

    /**
     * Filled by inject(); both save paths call it.
     */
    @Inject
    lateinit var contactsRepository: ContactRepository
    /**
     * Assigned in onCreateView; setUpForm, validateInput and collectPartnerInput read it, so they
     * need onCreateView to have run first.
     */
    private lateinit var binding: FragmentPartnerFlow1Binding

    override fun refreshLayout() {

    }

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    // -------------------------------------------------------------------------------------------------------------
    // Handle Lifecycle
    // -------------------------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPartnerFlow1Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpForm()
    }

    // -------------------------------------------------------------------------------------------------------------
    // Inner Workings
    // -------------------------------------------------------------------------------------------------------------

    private fun setUpForm() {
        // Read once here for the title, email field and button text; the later callbacks call
        // isEditingPartner() again.
        val isEditingPartner = isEditingPartner()

        if (isEditingPartner) {
            binding.partnerTitle1.setText(R.string.contact_partner_edit_partner_title)
        } else {
            binding.partnerTitle1.setText(R.string.contact_partner_add_partner_title)
        }

        // Attached before the fields are filled, so a number set below is formatted along with
        // anything the user types.
        binding.partnerMobileNumber.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // When a filter is present, only names, email and phone come from it; the four switches
        // keep their layout defaults and the email field stays enabled even when editing.
        val existingFilter = profileViewModel.contactFilter
        if (existingFilter != null) {
            // New partner, populate with any existing filter
            binding.partnerFirstName.setText(existingFilter.firstName)
            binding.partnerLastName.setText(existingFilter.lastName)
            binding.partnerEmail.setText(existingFilter.email)
            binding.partnerMobileNumber.setText(existingFilter.phone)

        } else {
            // First time, populating with an existing partner
            val partnerContact = profileViewModel.partner
            binding.partnerFirstName.setText(partnerContact.firstName)
            binding.partnerLastName.setText(partnerContact.lastName)
            binding.partnerEmail.setText(partnerContact.email)
            // Disable email update for existing partner
            binding.partnerEmail.isEnabled = !isEditingPartner

            // The form shows the formatted phone, while collectPartnerInput writes the field text
            // back as unformattedPhone.
            binding.partnerMobileNumber.setText(partnerContact.formattedPhone)
            binding.emailForAppUsageSwitch.isChecked = partnerContact.isSendInstallNotifications
            binding.emailMilestoneUpdatesSwitch.isChecked = partnerContact.isEmailMilestoneProgress
            binding.sendAlertForMilestoneSwitch.isChecked = partnerContact.isPushMilestoneProgress
            binding.sendAlertForDocumentSwitch.isChecked = partnerContact.isPushDocumentUploadNotification
        }

        // Set up form
        binding.continueButton.setOnClickListener {
            onSaveClick(it)
        }

        // Set up button
        binding.quickSetupButton.text = if (isEditingPartner) {
            getString(R.string.contact_partner_save_and_finish)
        } else {
            getString(R.string.contact_partner_skip_full_setup_button)
        }
        binding.quickSetupButton.setOnClickListener {
            onFinishClick(it)
        }
    }

    private fun onSaveClick(view: View) {
        // Nothing is saved while any field is invalid; validateInput has already put the error
        // messages on the layouts.
        if (validateInput()) {
            // Create the Partner contact and save it out. Continue to next step.
            addDisposable(
                contactsRepository.savePartnerContact(collectPartnerInput())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSaveSuccess(it) }, { onSaveError(it) }, { onSaveIncomplete() })
            )
        }
    }

    /**
     * Runs for every partner the continue path saves, new or edited, so the event is logged in
     * both cases.
     */
    private fun onSaveSuccess(partner: PartnerContact) {
        logUtils.logEvent("CONTACT_create_new_partner")
        // Stores the repository's returned partner in place of the object that was sent.
        profileViewModel.partner = partner
        // Move to next page
        profileViewModel.nextPage()
    }

    private fun onSaveError(e: Throwable) {
        handleError(e)
    }

    /**
     * Runs when the save stream completes without yielding a partner.
     */
    private fun onSaveIncomplete() {
        handleError(Exception("Unable to create partner contact"))
    }

    private fun onFinishClick(view: View) {
        // Saves the same way as onSaveClick; only the result handling differs.
        if (validateInput()) {
            // Create the Partner contact and save it out, then finish the flow.
            addDisposable(
                contactsRepository.savePartnerContact(collectPartnerInput())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onFinishSuccess(it) }, { onFinishError(it) }, { reportSaveFailure() })
            )
        }
    }

    /**
     * Both the toast text and the event logging are chosen from the view model's partner before it
     * is replaced with the saved one.
     */
    private fun onFinishSuccess(partner: PartnerContact) {
        val resId = if (isEditingPartner()) {
            R.string.contact_partner_partner_saved
        } else {
            R.string.contact_partner_new_partner_created
        }
        // The toast is skipped when the fragment is no longer attached to an activity.
        activity?.let {
            showLongToast(it, resources.getString(resId))
        }

        profileViewModel.partner = partner
        if (!isEditingPartner()) {
            logUtils.logEvent("CONTACT_create_new_partner")
        }

        hideKeyboard()
        // Finishing the host activity ends the whole flow instead of moving to another page.
        activity?.finish()
    }

    private fun onFinishError(e: Throwable) {
        handleError(e)
    }

    private fun reportSaveFailure() {
        if (isEditingPartner()) {
            handleError(Exception("Unable to update partner contact"))
        } else {
            handleError(Exception("Unable to create partner contact"))
        }
    }

    // -------------------------------------------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------------------------------------------

    private fun isEditingPartner(): Boolean {
        // Editing means the view model's partner already has a valid contact reference; a partner
        // that has not been saved yet counts as new.
        return profileViewModel.partner.contactId.isContactRefValid()
    }

    private fun validateInput(): Boolean {
        // Every field is checked without stopping at the first failure, so each layout's error is
        // shown or cleared in one pass.
        var valid = true

        if (binding.partnerFirstName.text.isNullOrBlank()) {
            binding.firstNameLayout.error = getString(R.string.basic_need_first_name)
            valid = false
        } else {
            binding.firstNameLayout.error = null
        }

        if (binding.partnerLastName.text.isNullOrBlank()) {
            binding.lastNameLayout.error = getString(R.string.basic_need_last_name)
            valid = false
        } else {
            binding.lastNameLayout.error = null
        }

        val phone = binding.partnerMobileNumber.text.toString()
        // Needs a context, so this method must only run while the fragment is attached.
        if (!phone.isPhonePortable(requireContext())) {
            binding.mobileNumberLayout.error = getString(R.string.basic_need_phone_number)
            valid = false
        } else {
            binding.mobileNumberLayout.error = null
        }

        val email = binding.partnerEmail.text.toString()
        if (!email.isValidEmail()) {
            binding.emailLayout.error = getString(R.string.basic_need_email)
            valid = false
        } else {
            binding.emailLayout.error = null
        }

        return valid
    }

    private fun collectPartnerInput(): PartnerContact {
        // Writes into the view model's partner object itself, so the form values stay in that
        // object even when the save fails.
        val partnerContact = profileViewModel.partner
        partnerContact.firstName = binding.partnerFirstName.text.toString()
        partnerContact.lastName = binding.partnerLastName.text.toString()
        partnerContact.unformattedPhone = binding.partnerMobileNumber.text.toString()

        // The typed email is used for a new partner, or for an existing one whose stored email is
        // not valid. For example, an existing partner with a valid stored email keeps it whatever
        // the email field contains.
        if (!partnerContact.contactId.isContactRefValid() || !partnerContact.email.isValidEmail()) {
            // Update email for create but not for edit
            partnerContact.email = binding.partnerEmail.text.toString()
        }

        partnerContact.isSendInstallNotifications = binding.emailForAppUsageSwitch.isChecked
        partnerContact.isEmailMilestoneProgress = binding.emailMilestoneUpdatesSwitch.isChecked
        partnerContact.isPushMilestoneProgress = binding.sendAlertForMilestoneSwitch.isChecked
        partnerContact.isPushDocumentUploadNotification = binding.sendAlertForDocumentSwitch.isChecked

        return partnerContact
    }

    private fun handleError(e: Throwable) {
        // Only a 400 response is searched for a server message; other errors go straight to the
        // generic toast below.
        if (e is HttpException && e.code() == 400) {
            try {
                val responseBody = e.response()?.errorBody()
                responseBody?.let {
                    // Reads the "error" field of the JSON error body; a body that is not JSON
                    // throws and falls through to the generic message.
                    val responseMessage = JSONObject(it.string()).optString("error")
                    if (!responseMessage.isBlank()) {
                        activity?.let { act ->
                            showLongToast(act, responseMessage)
                        }

                        // Returning here skips the stack trace, the error log and the generic
                        // toast.
                        return
                    }
                }
            } catch (e: Throwable) {
                // A failure while reading the error body is printed and then handled like any
                // other error.
                e.printStackTrace()
            }
        }

        e.printStackTrace()
        // Reached for any error other than a 400 that carries a non-blank "error" message.
        logUtils.logError(e)

        // The message depends on whether the partner being saved already had a valid contact
        // reference.
        val resId = if (isEditingPartner()) {
            R.string.contact_partner_error_updating_contact
        } else {
            R.string.contact_partner_error_creating_new_contact
        }

        activity?.let {
            showLongToast(it, resources.getString(resId))
        }
    }
}

// The partner's notification switches and the checks under the names this screen uses.
private var PartnerContact.isSendInstallNotifications: Boolean
    get() = sendInstallNotifications
    set(value) { sendInstallNotifications = value }
/**
 * Each of these properties only forwards to the matching flag on PartnerContact; setUpForm reads
 * them and collectPartnerInput writes them.
 */
private var PartnerContact.isEmailMilestoneProgress: Boolean
    get() = emailMilestoneProgress
    set(value) { emailMilestoneProgress = value }
private var PartnerContact.isPushMilestoneProgress: Boolean
    get() = pushMilestoneProgress
    set(value) { pushMilestoneProgress = value }
private var PartnerContact.isPushDocumentUploadNotification: Boolean
    get() = pushDocumentUploadNotification
    set(value) { pushDocumentUploadNotification = value }

/**
 * Lets the screen call the reference check as a method on a ContactRef.
 */
private fun app.contacts3.ContactRef.isContactRefValid(): Boolean = isContactRefValid(this)

private fun String.isValidEmail(): Boolean = isValidEmail
