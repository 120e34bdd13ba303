/*
 * Lets the user say whether a related partner contact is also the loan's buyer's agent, seller's
 * agent or neither, and saves that choice. onCreate reads the partner, the current buyer and
 * seller agents and the loan GUID from the intent extras. It then fills the contact row and
 * question text, and wires the radio buttons and the toolbar checkmark. Each radio click relabels
 * the buttons and shows a warning when the chosen role already has an agent with an id. The
 * checkmark calls submitSelection, which either finishes with RESULT_CANCELED for none or asks the
 * view model to update the partner and finishes inside its callback.
 */
package com.ralmetia.loans.client.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.ui.R
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.di.AppInjector
import app.json2.hide
import app.json2.show
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.ralmetia.snui.widget.SNUIAvatar
import app.loan.RelatedContactPartner
import app.loans3.RelatedContactsViewModel

class RelatedContactsOtherPartnerSelectActivity : SNAppCompatActivity() {


    private val viewModel: RelatedContactsViewModel by viewModels()

    /**
     * Current agents for the loan, read from the intent extras in onCreate; a non-null id on
     * either makes selecting that role show the warning.
     */
    private var buyerAgent: RelatedContactPartner? = null
    private var sellerAgent: RelatedContactPartner? = null
    private var relatedContact: RelatedContactPartner? = null

    private val partner_contact_row: View get() = findViewById(R.id.partner_contact_row)
    private val other_partner_question: TextView get() = findViewById(R.id.other_partner_question)
    private val other_partner_warning: TextView get() = findViewById(R.id.other_partner_warning)
    private val radio_button_none: RadioButton get() = findViewById(R.id.radio_button_none)
    private val radio_button_seller: RadioButton get() = findViewById(R.id.radio_button_seller)
    private val radio_button_buyer: RadioButton get() = findViewById(R.id.radio_button_buyer)
    /**
     * These extension getters search inside the receiver view, so the ids resolve within
     * partner_contact_row rather than the whole layout.
     */
    private val View.contact_row_content: View get() = findViewById(R.id.contact_row_content)
    private val View.contact_name: TextView get() = findViewById(R.id.contact_name)
    private val View.contact_company: TextView get() = findViewById(R.id.contact_company)
    private val View.contact_avatar: SNUIAvatar get() = findViewById(R.id.contact_avatar)
    private val View.contact_arrow: ImageView get() = findViewById(R.id.contact_arrow)
    private var loanGuid: String? = null

    /**
     * A null exception is ignored; any other is printed and passed to logUtils.
     */
    override fun reportError(exception: Throwable?) {
        exception?.let {
            it.printStackTrace()
            logUtils.reportError(it)
        }
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.related_contacts_other_partner_select_fragment)

        relatedContact = intent.extras?.getParcelable("RELATED_CONTACT")
        buyerAgent = intent.extras?.getParcelable("BUYER_AGENT")
        sellerAgent = intent.extras?.getParcelable("SELLER_AGENT")
        loanGuid = intent.extras?.getString("LOAN_GUID")

        createMenuBuilder()
            .setTitle(getString(R.string.related_contacts_other_partner_page_title))
            .setGoBackListener { onBackPressed() }
            .setCheckmarkListener { onNextClicked(it) }
            .bindToolbar()

        val contentView = partner_contact_row.contact_row_content
        val name = partner_contact_row.contact_name
        val companyName = partner_contact_row.contact_company
        val avatar = partner_contact_row.contact_avatar
        val arrow = partner_contact_row.contact_arrow

        contentView.setOnClickListener { onContactClicked(it) }

        name.text = relatedContact?.fullName

        if (relatedContact?.subtitle != null) {
            companyName.show()
            companyName.text = relatedContact?.subtitle
        } else {
            companyName.hide()
        }

        // Missing values fall back to empty strings, and the first and last names are passed as a
        // pair of default names.
        avatar.setUserInfoState(
            imgUrl = relatedContact?.profileImgUrl ?: "",
            defaultNames = (relatedContact?.firstName() ?: "") to (relatedContact?.lastName() ?: "")
        )

        arrow.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.sn_icon_chevron_right_small
            )
        )

        other_partner_question.text = getString(
            R.string.related_contacts_other_partner_question,
            relatedContact?.fullName
        )

        radio_button_none.setOnClickListener { onNoPartnerSelected(it) }
        radio_button_seller.setOnClickListener { onSellersAgentSelected(it) }
        radio_button_buyer.setOnClickListener { onBuyersAgentSelected(it) }
    }

    private fun onNextClicked(view: View) {
        submitSelection()
    }

    private fun onContactClicked(view: View) {
        // A missing guid becomes an empty string, so the sheet still opens with a PARTNER
        // reference.
        val partnerGuid = relatedContact?.guid ?: ""
        ContactBottomSheet.factory.newContactSheet(
            contact = ContactRef(ContactType.PARTNER, partnerGuid)
        ).show(supportFragmentManager, "ContactBottomSheet")
    }

    private fun onNoPartnerSelected(view: View) {
        // Resetting both labels clears any asterisk left by an earlier seller or buyer selection.
        radio_button_buyer.text = getString(R.string.related_contacts_buyers_agent)
        radio_button_seller.text = getString(R.string.related_contacts_sellers_agent)
        other_partner_warning.hide()
    }

    private fun onSellersAgentSelected(view: View) {
        // Resetting the buyer label removes its asterisk. The seller label gets one only when a
        // seller agent with an id exists, and the warning then names that agent along with the
        // role text.
        radio_button_buyer.text = getString(R.string.related_contacts_buyers_agent)
        if (sellerAgent?.id != null) {
            radio_button_seller.text = "${getString(R.string.related_contacts_sellers_agent)}*"
            other_partner_warning.show()
            other_partner_warning.text = getString(
                R.string.related_contacts_other_partner_warning,
                sellerAgent?.fullName,
                "Seller's Agent"
            )
        } else {
            other_partner_warning.hide()
            // removeSuffix leaves the label unchanged when it has no trailing asterisk.
            radio_button_seller.text = radio_button_seller.text.removeSuffix("*")
        }
    }

    private fun onBuyersAgentSelected(view: View) {
        // Mirrors onSellersAgentSelected with the roles swapped, resetting the seller label first.
        radio_button_seller.text = getString(R.string.related_contacts_sellers_agent)
        if (buyerAgent?.id != null) {
            radio_button_buyer.text = "${getString(R.string.related_contacts_buyers_agent)}*"
            other_partner_warning.show()
            other_partner_warning.text = getString(
                R.string.related_contacts_other_partner_warning,
                buyerAgent?.fullName,
                "Buyer's Agent"
            )
        } else {
            other_partner_warning.hide()
        }
    }

    private fun submitSelection() {
        // Choosing none saves nothing and returns RESULT_CANCELED to the caller.
        if (radio_button_none.isChecked) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            // False when the seller button is checked and also when no button is checked, so both
            // cases are sent as not buyer.
            val buyer = radio_button_buyer.isChecked
            viewModel.updatePartner(loanGuid, relatedContact?.guid, buyer) {
                // The result code is set only in the callback passed to updatePartner, and the
                // activity closes right after.
                setResult(1221)
                finish()
            }
        }
    }
}
