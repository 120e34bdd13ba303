/*
 * Shows the partner's card on the fourth page of the partner flow and, on continue, saves the
 * partner and hands over to the share flow. showPartnerCard subscribes to the card views from
 * createMockupViews, keeps the card and puts its root view into the card container. It runs on
 * view creation and on each refreshLayout. The continue click saves profileViewModel.partner
 * through partnerRepository, then starts ShareFlow and finishes the activity.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import auth.UserPermissions
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import app.ui.binding2.PartnerFlow4Binding
import app.di.AppInjector
import javax.inject.Inject
import app.contacts.ContactRepository
import app.contacts3.ContactRef
import app.contacts3.Contact
import model.PartnerCard
import share.ShareFlow
import share.ShareType

class PartnerFlowFragment4 : PartnerFlowFragment() {

    @Inject lateinit var contactsRepository: ContactRepository

    /** Saves the partner the card shows, with the co-brand choice made for the card. */
    private val partnerRepository = object {
        // Only profileViewModel.partner is passed to savePartnerContact, and the result is dropped
        // so that only completion matters.
        fun savePartnerCard(contactId: ContactRef, card: PartnerCard?) =
            contactsRepository.savePartnerContact(profileViewModel.partner).ignoreElement()
    }

    private fun loadPartnerCard() = createMockupViews()

    /**
     * Null until the first card arrives.
     */
    private var partnerCard: PartnerCard? = null
    @Inject lateinit var userPermissions: UserPermissions
    private lateinit var binding: PartnerFlow4Binding

    private fun showPartnerCard() {
        addDisposable(loadPartnerCard().subscribe { card ->
            partnerCard = card
            // Removing the old views first keeps repeated refreshes from stacking cards; if the
            // container is null, both calls are skipped.
            binding.cardContainer?.removeAllViews()
            binding.cardContainer?.addView(card.root)
        })
    }

    private fun setupContinueButton() {
        // The button is looked up in the activity's views, not in this binding; with no activity,
        // no listener is set.
        val continueButton = activity?.findViewById<View>(R.id.continue_button_page_4)
        continueButton?.setOnClickListener {
            addDisposable(
                partnerRepository.savePartnerCard(profileViewModel.partner.contactId, partnerCard)
                    .subscribe { startShareFlow(profileViewModel.partner) })
        }
    }

    private fun startShareFlow(partner: Contact.PartnerContact) {
        // Does nothing unless the host is an SNAppCompatActivity.
        val snActivity = activity as? SNAppCompatActivity
        if (snActivity != null) {
            ShareFlow(
                userPermissions.userId,
                partner.contactId,
                ShareType.PARTNER,
                false,
                partner.email,
                partner.firstName,
                partner.lastName,
                partner.phone,
                true
            ).start(snActivity, userPermissions, 444)
            logUtils.logEvent("SHARE_flow_start")
            logUtils.logEvent("SHARE_via_new_partner_flow")
            // Finishing the activity ends the partner flow once the share flow has started.
            snActivity.finish()
        }
    }

    override fun inject(appComponent: AppInjector) =
        appComponent.inject(this)

    override fun refreshLayout() {
        showPartnerCard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = PartnerFlow4Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContinueButton()
        showPartnerCard()
    }
}

// The card's views and the partner's phone under the names this screen uses.
private val PartnerCard.root: View get() = mockupView
private val PartnerFlow4Binding.cardContainer: android.widget.FrameLayout? get() = phoneFrame2
private val Contact.PartnerContact.phone: String get() = unformattedPhone
