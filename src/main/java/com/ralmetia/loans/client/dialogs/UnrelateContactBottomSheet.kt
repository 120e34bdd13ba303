/*
 * A bottom sheet that asks whether to remove a buyer's or seller's agent from a loan and also
 * offers ways to contact that agent. Its arguments bundle, filled by newInstance, holds the loan
 * id, contact id, contact record and agent side, and lazy properties read them back. onCreateView
 * builds call, text and email actions only for the contact fields that are present. Tapping the
 * remove row passes the ids and agent flag to the callback and then dismisses the sheet; cancel
 * only dismisses.
 */
package com.ralmetia.loans.client.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.di.AppInjector
import app.json2.formatPhoneNumber
import app.json2.hide
import app.json2.lazyNone
import app.json2.show
import app.json2.toggleVisibility
import app.json2.updateMarginEnd
import app.json2.updateMarginStart
import app.loan.RelatedContactPartner
import app.loans3.RelatedContactsViewModel
import com.ralmetia.loans.client.res.R
import kotlin.math.roundToInt

/**
 * The callback receives the loan id, contact id and buyer-agent flag, in that order, when the user
 * confirms removal.
 */
class UnrelateContactBottomSheet(private val unlinkCallback: (String, String, Boolean) -> Unit) : AbstractVOABottomSheet() {

    /**
     * Android re-creates fragments through a no-argument constructor, so a sheet created this way
     * gets a callback that does nothing when remove is tapped.
     */
    constructor() : this({ _, _, _ -> })

    /**
     * A missing argument, or a null id passed to newInstance, reads back as an empty string, so
     * the callback never receives null.
     */
    private val loanGuid by lazyNone { arguments?.getString(LOAN_GUID) ?: "" }

    private val contactGuid by lazyNone { arguments?.getString(CONTACT_GUID) ?: "" }

    /**
     * Null when no contact was passed, in which case every contact check below fails and only the
     * remove and cancel rows stay active.
     */
    private val contact by lazyNone { arguments?.getParcelable<RelatedContactPartner>(CONTACT) }

    /**
     * False, meaning seller's agent, when the flag is absent; it picks the remove label and is
     * passed to the callback.
     */
    private val isBuyerAgent by lazyNone { arguments?.getBoolean(IS_BUYER_AGENT, false) ?: false }

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    private val viewModel by viewModels<RelatedContactsViewModel>()

    override fun onSheetDismissed(dataRefreshed: Boolean) {
        super.refreshAndDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.UnrelateBottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The three contact rows below start with their layout visibility, and each is then shown
        // or hidden depending on which contact fields exist.
        val root = inflater.inflate(R.layout.unrelate_contact_bottom_sheet, container, false)

        val removeAgentLayout = root.findViewById<LinearLayout>(R.id.remove_agent)
        val removeAgentText = root.findViewById<TextView>(R.id.remove_agent_text)
        removeAgentText.text = getString(if (isBuyerAgent) R.string.related_contacts_remove_buyers_agent else R.string.related_contacts_remove_sellers_agent)

        val cancelButton = root.findViewById<Button>(sdk.pendo.io.R.id.cancel_button)

        val expandPhoneAction = root.findViewById<LinearLayout>(R.id.expand_phone_action)
        val chevronIv = root.findViewById<ImageView>(R.id.call_phone_chevron)

        val textActionLl = root.findViewById<LinearLayout>(R.id.text_container)
        val emailContainerLl = root.findViewById<LinearLayout>(R.id.email_container)
        val expandedPhonesContainer =
                root.findViewById<LinearLayout>(R.id.expand_phone_container)
        // Clears the container so it holds only the phone lines added below.
        expandedPhonesContainer.removeAllViews()

        // Counts the phone lines added. The expand row is shown only when at least one line
        // exists.
        var count = 0
        if (!contact?.unformattedPhone.isNullOrEmpty()) {
            val phoneNumberRoot = View.inflate(context, R.layout.phone_number_line, null)

            val phoneNumberPadding = 12f
            // Converts 12 dp to pixels for the start and end margins; at density 2.0 this gives 24
            // px, and at 1.5 it gives 18 px.
            phoneNumberRoot.updateMarginStart((phoneNumberRoot.resources.displayMetrics.density * phoneNumberPadding).roundToInt())
            phoneNumberRoot.updateMarginEnd((phoneNumberPadding * phoneNumberRoot.resources.displayMetrics.density).roundToInt())

            val title = phoneNumberRoot.findViewById<TextView>(R.id.phone_line_title)
            title.text = getString(R.string.basic_phone)
            val phoneNumber = phoneNumberRoot.findViewById<TextView>(R.id.phone_line_phone_number)
            phoneNumber.text = contact?.unformattedPhone.formatPhoneNumber()
            phoneNumberRoot.setOnClickListener { dialBasicPhone(it) }

            expandedPhonesContainer.addView(phoneNumberRoot)

            textActionLl.show()
            textActionLl.setOnClickListener { sendSmsToBasicPhone(it) }
            count++
        } else {
            // Texting uses only the basic phone, so the text row is hidden when that number is
            // missing, even if an office number exists.
            textActionLl.hide()
        }

        // With only an office number, count ends at 1: the expand row shows a single work line and
        // the text row stays hidden.
        if (!contact?.unformattedOfficePhone.isNullOrEmpty()) {
            count++
            val phoneNumberRoot = View.inflate(context, R.layout.phone_number_line, null)

            val phoneNumberPadding = 12f
            phoneNumberRoot.updateMarginStart((phoneNumberRoot.resources.displayMetrics.density * phoneNumberPadding).roundToInt())
            phoneNumberRoot.updateMarginEnd((phoneNumberPadding * phoneNumberRoot.resources.displayMetrics.density).roundToInt())

            val title = phoneNumberRoot.findViewById<TextView>(R.id.phone_line_title)
            title.text = getString(R.string.phone_work)
            val phoneNumber = phoneNumberRoot.findViewById<TextView>(R.id.phone_line_phone_number)
            phoneNumber.text = contact?.unformattedOfficePhone.formatPhoneNumber()
            phoneNumberRoot.setOnClickListener { dialWorkPhone(it) }

            expandedPhonesContainer.addView(phoneNumberRoot)
        }

        // Email is handled separately and does not affect the phone count.
        if (!contact?.email.isNullOrEmpty()) {
            emailContainerLl.show()
            emailContainerLl.setOnClickListener { sendEmail(it) }
        } else {
            emailContainerLl.hide()
        }

        if (count > 0) {
            expandPhoneAction.show()
            expandPhoneAction.setOnClickListener {
                togglePhoneExpansion(expandedPhonesContainer, chevronIv, expandPhoneAction, it)
            }
        } else {
            expandPhoneAction.hide()
        }

        removeAgentLayout.setOnClickListener { onUnrelateClick(it) }
        cancelButton.setOnClickListener { onCancelClick(it) }

        return root
    }

    /**
     * Opens the dialer with the raw unformatted number. If no app can handle the dial intent, the
     * exception is caught and no message is shown.
     */
    private fun dialBasicPhone(view: View){
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + contact?.unformattedPhone)
        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun sendSmsToBasicPhone(view: View){
        val intent = Intent(Intent.ACTION_SENDTO)
        // The number is URI-encoded here, while the dial methods add it unencoded after "tel:".
        intent.data = Uri.parse("smsto:${Uri.encode(contact?.unformattedPhone)}")
        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun dialWorkPhone(view: View) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + contact?.unformattedOfficePhone)
        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * The address goes in EXTRA_EMAIL, not in the mailto URI. Unlike the phone actions, this one
     * shows a toast when no app can handle the intent.
     */
    private fun sendEmail(view: View) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:") // only email apps should handle this
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(contact?.email))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                getString(R.string.no_email_clients_installed_alt),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Mirrors the visibility of the expanded phone container and is updated on each toggle. It
     * drives the chevron direction and the row background.
     */
    private var isPhoneExpanded = false

    /**
     * The expanded state follows the value returned by toggleVisibility: the chevron points up and
     * the row uses the primary tint when expanded, and it points down on white when collapsed.
     */
    private fun togglePhoneExpansion(expandedPhonesContainer: LinearLayout, chevronIv: ImageView, expandPhoneAction: LinearLayout, view: View){
            isPhoneExpanded = expandedPhonesContainer.toggleVisibility()
            chevronIv.setImageDrawable(context?.getDrawable(if (isPhoneExpanded) R.drawable.sn_icon_chevron_up_small else R.drawable.sn_icon_chevron_down_small))
            if(isPhoneExpanded){
                expandPhoneAction.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.sn_color_primary_5, null))
            } else {
                expandPhoneAction.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.sn_color_white, null))
            }
    }

    /**
     * The callback runs before dismiss, so it receives the argument values while the fragment is
     * still showing.
     */
    private fun onUnrelateClick(view: View) {
        unlinkCallback.invoke(loanGuid, contactGuid, isBuyerAgent)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    companion object {
        private const val LOAN_GUID = "LOAN_GUID"
        private const val CONTACT_GUID = "CONTACT_GUID"
        private const val CONTACT = "CONTACT"
        private const val IS_BUYER_AGENT = "IS_BUYER_AGENT"

        /**
         * Sets the arguments before the sheet is shown, so the lazy properties find them when
         * onCreateView runs. The sheet is shown only when a fragment manager is given; otherwise
         * the caller gets an unshown instance.
         */
        fun newInstance(
            fragmentManager: FragmentManager?,
            loanGuid: String?,
            contactGuid: String?,
            contact: RelatedContactPartner?,
            isBuyerAgent: Boolean,
            unlinkCallback: (String, String, Boolean) -> Unit
        ): UnrelateContactBottomSheet{
            val fragment = UnrelateContactBottomSheet(unlinkCallback)

            val args = Bundle()
            // Values go into the arguments bundle rather than fields, so they survive fragment
            // re-creation, while the callback does not.
            args.putString(LOAN_GUID, loanGuid)
            args.putString(CONTACT_GUID, contactGuid)
            args.putParcelable(CONTACT, contact)
            args.putBoolean(IS_BUYER_AGENT, isBuyerAgent)

            fragment.arguments = args

            fragmentManager?.let {
                // The tag is the class's simple name, "UnrelateContactBottomSheet".
                fragment.show(it, UnrelateContactBottomSheet::class.java.simpleName)
            }

            return fragment
        }
    }

}
