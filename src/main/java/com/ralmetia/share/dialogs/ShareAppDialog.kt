/*
 * Walks one ShareRequest through a small state machine in a bottom sheet. setupOptions reads the
 * request from the arguments. chooseShareLayout then picks which buttons to show from a permission
 * flag and the request's shareType and createNew fields. Each click handler changes that same
 * request and calls chooseShareLayout again, until both fields are set and the request is shared
 * through the host activity. The email and text buttons load the contact and its sharing content
 * through Rx, and every subscription is registered with addDisposable.
 */
package com.ralmetia.share.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.auth.PermissionChecker
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import app.contacts3.ContactProfile
import app.contacts3.ContactRef
import app.contacts.ContactRepository
import app.contacts4.ContactSharer
import app.contacts4.ProfileRepository
import app.ui.binding2.ShareAppDialogBinding
import app.di.AppInjector
import io.reactivex.Maybe
import javax.inject.Inject
import share.ShareRequest
import share.ShareType
import share.SharingContent
import app.stats.AnalyticsTracker
import app.json2.ViewClickDisposables
import app.json2.showError

/**
 * Bottom sheet dialog that handles the UI of the contact sharing
 */
class ShareAppDialog : SNBottomSheet() {

    /**
     * Assigned in onCreateView, so setupOptions and the layout methods must not run before the
     * view is inflated.
     */
    private lateinit var binding: ShareAppDialogBinding

    /**
     * Filled by injectComponent; used to gate the guided flow and also handed to
     * ShareRequest.share.
     */
    @Inject
    lateinit var userPermissions: PermissionChecker

    @Inject
    lateinit var contactUtils: ContactSharer

    @Inject
    lateinit var contactsRepo: ContactRepository

    @Inject
    lateinit var shareHelper: ProfileRepository

    @Inject
    lateinit var logUtils: AnalyticsTracker

    /**
     * Shows the guided share flow layout when the share flow is enabled, otherwise the plain
     * share app layout. Returns false when the request was shared and the dialog dismissed.
     */
    private fun chooseShareLayout(
        shareRequest: ShareRequest
    ): Boolean {
        // Read on every call, so each click re-checks the flag rather than caching the first
        // answer.
        val isShareFlowEnabled =
            userPermissions.hasPermission("shareFlowEnabled")

        return if (isShareFlowEnabled) {
            showShareRequestLayout(shareRequest)
        } else {
            showShareAppLayout()
        }
    }

    private fun fetchContactWithProfile(
        contactID: ContactRef
    ): Maybe<Pair<ContactProfile, SharingContent>> {
        // Only the first sharing content emitted is paired with the profile; if getContact
        // completes empty, subscribers get no success call.
        return contactsRepo.getContact(contactID, false)
            .flatMap { profile ->
                contactUtils.loadSharingContent(profile).firstElement().map { sharingContent ->
                    Pair(profile, sharingContent)
                }
            }
    }

    private fun showShareRequestLayout(shareRequest: ShareRequest): Boolean {
        with(binding) {
            shareByText.isVisible = false
            shareByEmail.isVisible = false

            val shareType = shareRequest.shareType
            // Three steps are chosen in order. A null shareType shows the borrower or partner
            // choice. A set shareType with a null createNew shows existing or new. Any other case
            // means both are set, so the request is shared. For example, BORROWER with createNew
            // true shares at once.
            when {
                shareType == null -> {
                    shareWithBorrower.isVisible = true
                    // The label depends only on whether a partner is already attached to the
                    // request.
                    when (val partner = shareRequest.partner) {
                        null -> shareWithAPartner.setText(R.string.share_partner)
                        else -> shareWithAPartner.setText(R.string.share_this_partner)
                    }
                    shareWithAPartner.isVisible = true
                    quickShare.isVisible = true
                    chooseExisting.isVisible = false
                    createNew.isVisible = false
                    title.setText(R.string.share_share_this_app)
                }
                shareRequest.createNew == null -> {
                    // For any other share type the createNew button keeps whatever text it already
                    // had.
                    when (shareType) {
                        ShareType.BORROWER -> {
                            createNew.setText(R.string.share_create_new)
                        }
                        ShareType.PARTNER -> {
                            createNew.setText(R.string.share_add_new_partner)
                        }
                        else -> {
                        }
                    }

                    shareWithBorrower.isVisible = false
                    shareWithAPartner.isVisible = false
                    // nested is set by the borrower and partner clicks, so the quick share option
                    // only stays on this step when the request arrived with its type already
                    // chosen.
                    quickShare.isVisible = !shareRequest.nested
                    chooseExisting.isVisible = true
                    createNew.isVisible = true
                    title.setText(R.string.share_share_how)
                }
                else -> {
                    // we are ready to share so let's share it
                    val activity = this@ShareAppDialog.activity as? SNAppCompatActivity
                    // Without a SNAppCompatActivity host nothing is shared, and true lets
                    // setupOptions go on binding buttons over the current layout.
                    return if (activity != null) {
                        shareRequest.share(
                            activity,
                            userPermissions
                        )
                        dismiss()
                        // False tells setupOptions to stop, so no listeners are bound on a
                        // dismissed sheet.
                        false
                    } else {
                        true
                    }
                }
            }

            return true
        }
    }

    /**
     * Plain text and email layout. It never shares and always returns true.
     */
    private fun showShareAppLayout(): Boolean {
        with(binding) {
            shareByText.isVisible = true
            shareByEmail.isVisible = true

            shareWithBorrower.isVisible = false
            shareWithAPartner.isVisible = false
            quickShare.isVisible = false

            chooseExisting.isVisible = false
            createNew.isVisible = false
            title.setText(R.string.share_share_how)
            return true
        }
    }

    /**
     * Handle the arguments for the dialog and handle showing the exposed views
     */
    fun setupOptions(reload: Boolean) {
        // A missing argument falls back to a fresh ShareRequest instead of failing.
        val shareRequest = arguments?.getParcelable<ShareRequest>("SHARE_EXTRA")
            ?: ShareRequest()

        if (!chooseShareLayout(shareRequest)) {
            return
        }

        // All handlers capture and mutate the single shareRequest above, so earlier clicks shape
        // what later clicks see.
        with(binding) {
            shareWithBorrower.bindClick {
                logUtils.logEvent("SHARE_select_share_with_borrower")

                shareRequest.shareType = ShareType.BORROWER
                // Marks that the type was picked inside this sheet, which hides quickShare on the
                // next step.
                shareRequest.nested = true

                // share with user
                chooseShareLayout(shareRequest)
            }

            shareWithAPartner.bindClick {
                logUtils.logEvent("SHARE_select_share_with_partner")

                shareRequest.shareType = ShareType.PARTNER
                shareRequest.nested = true

                when (val contact = shareRequest.partner) {
                    null -> chooseShareLayout(shareRequest)
                    else -> {
                        // Setting createNew here skips the existing-or-new step. Once the profile
                        // loads, chooseShareLayout takes the share branch and dismisses the sheet.
                        shareRequest.createNew = false

                        // The layout only advances after the contact loads. On error the message
                        // is shown and the sheet stays on the current step.
                        addDisposable(contactsRepo.getContact(contact, false).subscribe({ profile ->
                            shareRequest.firstName = profile.firstName
                            shareRequest.lastName = profile.lastName
                            shareRequest.email = profile.email
                            shareRequest.phone = profile.phone
                            chooseShareLayout(shareRequest)
                        }, { context?.showError(logUtils, it) }))
                    }
                }
            }

            quickShare.bindClick {
                // Switches to the text and email buttons without touching shareRequest, so its
                // fields persist.
                showShareAppLayout()
            }

            chooseExisting.bindClick {
                shareRequest.createNew = false
                chooseShareLayout(shareRequest)
            }

            createNew.bindClick {
                logUtils.logEvent("SHARE_select_new_contact")

                shareRequest.createNew = true
                chooseShareLayout(shareRequest)
            }

            shareByEmail.bindClick {
                // Context is resolved at click time, and nothing happens if the sheet is no longer
                // attached.
                context?.let { context ->
                    val partner = shareRequest.partner
                        ?: shareRequest.servicer

                    // The partner is preferred over the servicer. If neither is set, the click
                    // does nothing.
                    partner?.let { partner ->
                        addDisposable(fetchContactWithProfile(partner).subscribe({ (contact, sharingContent) ->
                            contactUtils.shareByEmail(
                                context,
                                contact,
                                sharingContent,
                                shareRequest.shareType
                            )
                        }, { context.showError(logUtils, it) }))
                    }
                }
            }

            shareByText.bindClick {
                val partner = shareRequest.partner
                    ?: shareRequest.servicer

                // Same lookup as the email button; the share runs only after both the profile and
                // its sharing content have loaded.
                partner?.let { partner ->
                    addDisposable(fetchContactWithProfile(partner).subscribe({ (contact, sharingContent) ->
                        contactUtils.shareByText(
                            requireContext(),
                            contact,
                            sharingContent,
                            shareRequest.shareType
                        )
                    }, { context?.showError(logUtils, it) }))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareAppDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding exists, which the layout methods depend on.
        setupOptions(false)
    }

    /**
     * Every content update re-runs the layout choice and binds the click handlers again.
     */
    override fun updateContent(forceUpdate: Boolean) = setupOptions(forceUpdate)

    /** Runs [handler] on (throttled) clicks until the sheet is destroyed. */
    private fun View.bindClick(handler: () -> Unit) = addDisposable(ViewClickDisposables.bind(this, handler))

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    companion object Factory {
        /**
         * Stores the request under the same "SHARE_EXTRA" key that setupOptions reads.
         */
        fun newInstance(shareRequest: ShareRequest) = ShareAppDialog().apply {
            arguments = Bundle().apply {
                putParcelable("SHARE_EXTRA", shareRequest)
            }
        }
    }
}

/**
 * Gives ContactProfile a phone property backed by unformattedPhone, so the partner click copies
 * the unformatted number into the request.
 */
private val ContactProfile.phone: String get() = unformattedPhone
