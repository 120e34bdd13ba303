/*
 * Shows a contact's profile details and actions in a fragment that shares ContactDetailViewModel
 * with its host activity. Once the view exists, it observes the view model's contact, and each new
 * ContactProfile rebinds the name card, the list of contact actions, the licenses row and the
 * export row. Click handlers either start system intents, such as inserting a contact, a map
 * search or the license screen, or call into the host activity, which must be a ProfileActivity.
 * File-private extension properties at the end map ContactProfile fields to the names this screen
 * reads.
 */
package com.ralmetia.contacts.controllers

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.ralmetia.contacts.views.CallMessageBottomSheet
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import app.ui.binding2.ProfileInfoFragmentBinding
import app.di.AppInjector
import app.loans.RedirectingImageLoader
import app.contacts3.ActionInfoItem
import app.contacts3.ActionRow
import app.contacts3.ContactProfile
import app.contacts3.Link
import text.StringUtils
import app.json2.hide
import app.json2.show
import contacts2.ContactDetailViewModel
import java.util.Locale
import javax.inject.Inject

class ProfileInfoFragment : SNFragment() {
    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    @Inject
    lateinit var viewModelFactory: RedirectingImageLoader

    /**
     * Assigned in onCreateView, and every bind method reads it, so binding may only happen after
     * the view has been created.
     */
    private lateinit var binding: ProfileInfoFragmentBinding

    /**
     * Scoped to the host activity, so this fragment sees the same contact and contactID as the
     * activity and any other fragment that uses activityViewModels.
     */
    val viewModel by activityViewModels<ContactDetailViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ProfileInfoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner limits updates to the view's lifetime, so no bind call
        // runs against a destroyed view, and each emitted profile redraws every section.
        viewModel.contact.observe(
            viewLifecycleOwner
        ) { contactProfile ->
            onProfileChanged(contactProfile)
        }
    }

    /**
     * Each bind fully resets its own section, so receiving the same profile twice just redraws the
     * same state.
     */
    private fun onProfileChanged(contactProfile: ContactProfile) {
        bindName(contactProfile)
        bindActionList(contactProfile)
        bindLicensesButton()
        bindExportButton(contactProfile)
    }

    private fun bindName(contactProfile: ContactProfile) {
        // An empty full name hides both the about label and its card rather than showing a blank
        // card.
        if (!StringUtils.isEmpty(contactProfile.fullName)) {
            show(binding.about)
            show(binding.aboutCard)
            binding.aboutCardText.text = contactProfile.fullName
        } else {
            hide(binding.about)
            hide(binding.aboutCard)
        }
    }

    private fun bindExportButton(contactProfile: ContactProfile) {
        // Replaces the export card's rows with a single action whose lambda captures this profile,
        // so a later profile gets a fresh row.
        binding.exportContactCard.list = listOf(ActionRow(
            action = { view -> onSaveContactClick(contactProfile, view) },
            title = getString(R.string.save_contact_info_to_phone),
            type = ActionRow.ActionType.EXPORT
        ))
    }

    /**
     * Builds an insert-contact intent for the system contacts editor, adding only non-empty
     * fields, each with a type: email as work, cell as the mobile primary phone, office as the
     * work secondary phone and address as work postal. For example, a profile with a name and only
     * a cell phone yields just the NAME, PHONE and PHONE_TYPE extras.
     */
    private fun onSaveContactClick(
        contactProfile: ContactProfile,
        view: View
    ) {
        try {
            val intent = Intent(Intent.ACTION_INSERT)
            intent.type = ContactsContract.Contacts.CONTENT_TYPE
            // The name is added unconditionally, unlike every other field.
            intent.putExtra(ContactsContract.Intents.Insert.NAME, contactProfile.name)
            if (!StringUtils.isEmpty(contactProfile.email)) {
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contactProfile.email)
            }
            if (!StringUtils.isEmpty(contactProfile.email)) {
                intent.putExtra(
                    ContactsContract.Intents.Insert.EMAIL_TYPE,
                    ContactsContract.CommonDataKinds.Email.TYPE_WORK
                )
            }
            if (!StringUtils.isEmpty(contactProfile.cellPhone)) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, contactProfile.cellPhone)
            }
            if (!StringUtils.isEmpty(contactProfile.cellPhone)) {
                intent.putExtra(
                    ContactsContract.Intents.Insert.PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                )
            }
            if (!StringUtils.isEmpty(contactProfile.officePhone)) {
                intent.putExtra(
                    ContactsContract.Intents.Insert.SECONDARY_PHONE,
                    contactProfile.officePhone
                )
            }
            if (!StringUtils.isEmpty(contactProfile.officePhone)) {
                intent.putExtra(
                    ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK
                )
            }
            if (!StringUtils.isEmpty(contactProfile.address)) {
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL, contactProfile.address)
            }
            if (!StringUtils.isEmpty(contactProfile.address)) {
                intent.putExtra(
                    ContactsContract.Intents.Insert.POSTAL_TYPE,
                    ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK
                )
            }
            if (!StringUtils.isEmpty(contactProfile.website)) {
                // The website goes into the DATA extra as a website row.
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayListOf(ContentValues().apply {
                    // Each ContentValues row needs its MIMETYPE so the editor can tell that the
                    // row is a website entry.
                    put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                    put(ContactsContract.CommonDataKinds.Website.URL, contactProfile.website)
                }))
            }
            // If no app handles ACTION_INSERT for contacts, startActivity throws
            // ActivityNotFoundException, and a short toast is shown instead.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                getString(R.string.no_contact_client_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Each row is inserted at index 0, so the final order is the reverse of the checks: cell,
     * office, email, address, website. For example, a profile with only an email and a website
     * gives [email, website], and a profile with none of these fields gives the card an empty
     * list.
     */
    private fun bindActionList(contactProfile: ContactProfile) {
        val list = ArrayList<ActionInfoItem>()
        if (!StringUtils.isEmpty(contactProfile.website)) {
            list.add(0,
                ActionInfoItem(
                    onClickListener = { view -> onWebsiteClick(contactProfile, view) },
                    header = getString(R.string.website),
                    iconName = "sn_icon_earth",
                    value = contactProfile.website
                )
            )
        }
        if (!StringUtils.isEmpty(contactProfile.address)) {
            list.add(0, ActionInfoItem(
                onClickListener = { view -> onAddressClick(contactProfile, view) },
                header = getString(R.string.address),
                iconName = "sn_icon_map",
                value = contactProfile.address
            ))
        }
        if (!StringUtils.isEmpty(contactProfile.email)) {
            list.add(0, ActionInfoItem(
                onClickListener = { view -> onEmailClick(contactProfile, view) },
                header = getString(R.string.email),
                iconName = "sn_icon_mail",
                value = contactProfile.email
            ))
        }
        if (!StringUtils.isEmpty(contactProfile.officePhone)) {
            list.add(0,
                ActionInfoItem(
                    onClickListener = { view -> onOfficeClick(contactProfile, view) },
                    header = getString(R.string.office),
                    iconName = "sn_icon_phone",
                    value = contactProfile.officePhone
                )
            )
        }
        if (!StringUtils.isEmpty(contactProfile.cellPhone)) {
            list.add(0,
                ActionInfoItem(
                    onClickListener = { view -> onCellClick(contactProfile, view) },
                    header = getString(R.string.cell),
                    iconName = "sn_icon_mobile_phone2",
                    value = contactProfile.cellPhone
                )
            )
        }
        binding.infoCard.list = list
    }

    /**
     * Hands the URL to the host's link handling; this cast, like those in the other click
     * handlers, throws ClassCastException if the host is not a ProfileActivity.
     */
    private fun onWebsiteClick(
        contactProfile: ContactProfile,
        view: View
    ) {
        (activity as ProfileActivity).handleLink(Link(linkUrl = contactProfile.website))
    }

    private fun onAddressClick(
        contactProfile: ContactProfile,
        view: View
    ) {
        // A geo:0,0 URI with a q parameter asks a maps app to search for the text, so "1 Main St"
        // becomes "geo:0,0?q=1 Main St"; Locale.ENGLISH keeps the formatting independent of the
        // device locale.
        val uri = String.format(Locale.ENGLISH, "geo:0,0?q=%s", contactProfile.address)
        startActivity(Intent(
            Intent.ACTION_VIEW,
            Uri.parse(uri)
        ))
    }

    private fun onEmailClick(
        contactProfile: ContactProfile,
        view: View
    ) {
        (activity as ProfileActivity).emailContact(contactProfile.email)
    }

    /**
     * Office numbers go straight to the host's dialer call, while the cell row goes through
     * CallMessageBottomSheet instead.
     */
    private fun onOfficeClick(
        contactProfile: ContactProfile,
        view: View
    ) {
        (activity as ProfileActivity).dialPhone(contactProfile.officePhone)
    }

    private fun onCellClick(
        contactProfile: ContactProfile,
        view: View
    ) {
        CallMessageBottomSheet.newInstance((activity as ProfileActivity).supportFragmentManager, contactProfile.cellPhone)
    }

    private fun bindLicensesButton() {
        // The host's launching intent decides which branch runs. SHOW_LICENSES set to true shows
        // the licenses label and card and hides the divider. A missing or false extra, or a null
        // activity, takes the else branch, so either the licenses card or the divider is visible.
        if (activity?.intent?.getBooleanExtra("SHOW_LICENSES", false) == true) {
            show(binding.licenses)
            show(binding.licensesCard)
            hide(binding.divider)
            binding.licensesCard.list = listOf(ActionRow(
                action = { view -> onLicensesClick(view) },
                title = getString(R.string.view_licenses),
                type = ActionRow.ActionType.LICENSES
            ))
        } else {
            hide(binding.licenses)
            hide(binding.licensesCard)
            show(binding.divider)
        }
    }

    private fun onLicensesClick(view: View) {
        val intent = Intent(context, LicenseActivity::class.java)
        // The license screen receives the shared view model's contact ID under the CONTACT_ID key.
        intent.putExtra("CONTACT_ID", viewModel.contactID)
        startActivity(intent)
    }

    companion object {
        /**
         * Takes no arguments, because all of the fragment's data comes from the activity-scoped
         * view model.
         */
        fun create(): ProfileInfoFragment {
            return ProfileInfoFragment()
        }
    }
}

// The contact's fields under the names this screen reads.
private val ContactProfile.name: String get() = fullName
private val ContactProfile.cellPhone: String get() = formattedPhone
private val ContactProfile.officePhone: String get() = formattedOfficePhone
private val ContactProfile.address: String get() = fullAddress

/**
 * File-private wrappers that take the view as an argument and call the imported View extensions.
 */
private fun show(view: View) = view.show()
private fun hide(view: View) = view.hide()
