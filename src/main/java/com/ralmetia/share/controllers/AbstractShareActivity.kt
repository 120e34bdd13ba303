/*
 * Resolves the servicer profile and optional partner contact named by a share request, then hands
 * the result to a subclass through onProfileSelected. In onCreate, one Maybe chain is built and
 * subscribed. The servicer comes from the contact repository when the request names one, otherwise
 * from the current profile. The partner contact is then looked up and paired with it, and any
 * error goes to reportError. The injected repositories must be set before this chain is built,
 * because reading an unset lateinit property throws.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.View
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.contacts3.Contact
import app.contacts3.ContactProfile
import app.contacts3.ContactRef
import io.reactivex.Maybe
import app.contacts4.ContactSharer
import app.contacts4.ProfileRepository
import app.contacts.ContactRepository
import app.json2.ViewClickDisposables
import share.SelectedProfile
import share.ShareRequest
import javax.inject.Inject

abstract class AbstractShareActivity : SNAppCompatActivity() {

    // Falls back to an empty request when the intent carries none
    private val shareRequestLazy = lazy {
        intent.getParcelableExtra<ShareRequest>("SHARE_EXTRA") ?: ShareRequest()
    }

    /**
     * Delegates to shareRequestLazy, so the intent is read once and every later read returns the
     * same ShareRequest instance, including any fields a subclass has changed on it.
     */
    protected val shareRequest: ShareRequest by shareRequestLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is kept with addDisposable. If the Maybe completes empty, for example
        // because no contact is found, neither callback runs and onProfileSelected is never
        // called.
        addDisposable(resolveShareRequest(shareRequest).subscribe(
            { profile -> onProfileReady(this, profile) },
            { e -> reportError(e) }
        ))
    }

    private fun resolveShareRequest(request: ShareRequest): Maybe<SelectedProfile> {
        return resolveProfile(request.servicer, request.partner)
    }

    private fun resolveProfile(
        servicerID: ContactRef?,
        partnerID: ContactRef?
    ): Maybe<SelectedProfile> {
        val activity = this
        // A null servicer ref means the current profile is used. getContact or getCurrentProfile
        // is called here, while the chain is built, not at subscription.
        val profile: Maybe<out ContactProfile> = servicerID
            ?.let { id -> contactsRepository.getContact(id, false) }
            ?: profileProvider.getCurrentProfile(false)
        return profile.flatMap { servicer -> resolvePartnerProfile(partnerID, activity, servicer) }
    }

    abstract fun onProfileSelected(selectedProfile: SelectedProfile)

    @JvmName("setClickHandlerOf")
    fun setClickHandler(view: View, handler: () -> Unit) = view.setClickHandler(handler)

    /**
     * Click bindings are added to the activity's disposables, so they share its disposal.
     */
    fun View.setClickHandler(handler: () -> Unit) {
        addDisposable(ViewClickDisposables.bind(this, handler))
    }

    companion object {

        private fun onProfileReady(
            activity: AbstractShareActivity,
            selectedProfile: SelectedProfile
        ) {
            activity.onProfileSelected(selectedProfile)
        }

        private fun resolvePartnerProfile(
            partnerID: ContactRef?,
            activity: AbstractShareActivity,
            servicer: ContactProfile
        ): Maybe<SelectedProfile> {
            // With a partner ref, the contact must be a PartnerContact; cast otherwise fails the
            // Maybe with ClassCastException, which ends in reportError.
            return if (partnerID != null) {
                activity.contactsRepository.getContact(partnerID, false)
                    .cast(Contact.PartnerContact::class.java)
                    .map { partnerContact -> toSelectedProfile(servicer, partnerContact) }
            } else {
                // Without a partner ref, the selection carries only the servicer.
                Maybe.just(SelectedProfile(servicer))
            }
        }

        private fun toSelectedProfile(
            servicer: ContactProfile,
            partner: Contact.PartnerContact
        ): SelectedProfile {
            return SelectedProfile(servicer, partner)
        }
    }

    @Inject
    lateinit var contactsRepository: ContactRepository

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var contactUtils: ContactSharer
}
