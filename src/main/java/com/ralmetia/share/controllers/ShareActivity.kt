/*
 * Runs a multi-step share flow: it collects the recipient's name, phone and email, optionally lets
 * a borrower share pick a partner for cobranding, renders a mockup of the profile home screen, and
 * then shares through another app, text, or a server-sent email. bindViewModel ties each step's
 * views to a page LiveData of ShareViewModel, and the click handlers move the flow with advance,
 * goBack, skipToFinal and clearSkip. onProfileSelected starts the flow with begin, and sets up the
 * partner picker first when cobranding applies. The mockup screenshot saved under
 * "NEW_SHARE_MOCKUP" before leaving the mockup step is read back later through mockupFile as the
 * optional attachment, and is deleted in onDestroy. lastSearchQuery carries the first prospect
 * guid from one createProspects call into the payload of the next.
 */
package com.ralmetia.share.controllers

import app.contacts3.contactId
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceManager
import com.jakewharton.rxbinding3.widget.textChanges
import com.ralmetia.loans.client.s__27013.R
import app.json2.DateParser
import app.json2.KeyboardUtils
import util.showLongToast
import app.json2.showSnackbar
import contacts2.ContactsAdapter
import contacts2.ContactsViewModel
import app.ui.binding2.ShareActivityBinding
import app.ui.binding2.ShareMockupRefreshedBinding
import app.di.AppInjector
import app.ui2.LoadingDialog
import app.contacts4.LinksRepository
import app.contacts4.ProfileListPresenter
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.loans.LetterRepository
import app.loans.RedirectingImageLoader
import app.loans.ScreenshotManager
import app.contacts3.Contact.PartnerContact
import app.contacts3.ContactRef
import app.contacts3.LinksResponse
import app.contacts3.LoProfile
import app.contacts3.ContactProfile
import app.contacts3.ShareByEmailRequest
import app.prefs.Preferences
import app.prospect.ProspectResponse
import share.ContactGroup
import share.ProspectPost
import share.SelectedProfile
import share.ShareRequest
import share.ShareType
import share.ShareViewModel
import share.SharingContent

/**
 * The lateinit fields below are assigned only by appComponent.inject in onSessionReady; reading
 * one earlier throws UninitializedPropertyAccessException.
 */
class ShareActivity : AbstractShareActivity() {
    @Inject
    lateinit var documentUtils: LetterRepository

    // Screenshot support
    @Inject
    lateinit var screenshotUtils: ScreenshotManager

    // Image loader
    @Inject
    lateinit var picassoUtils: RedirectingImageLoader

    @Inject
    lateinit var linkUtils: LinksRepository

    // Server operations
    @Inject
    lateinit var snServiceProvider: ServiceManager

    @Inject
    lateinit var analyticsProvider: Preferences

    // Home view
    @Inject
    lateinit var homeUtils: ProfileListPresenter

    private lateinit var shareBinding: ShareActivityBinding
    /**
     * Replaced on every renderMockup call, so renderQuickLinks always writes into the mockup
     * inflated most recently, even when the links response arrives after a re-render.
     */
    private lateinit var shareMockupBinding: ShareMockupRefreshedBinding
    /**
     * Makes SHARE_flow_complete get logged once per activity instance, although both share paths
     * and the email template path call recordShareFlowComplete.
     */
    private var flowCompleted = false

    /**
     * The Lazy is kept apart from the delegated property so that onBackPressed can check
     * isInitialized without creating the view model.
     */
    private val shareViewModelDelegate: Lazy<ShareViewModel> = viewModels<ShareViewModel>()
    private val shareViewModel by shareViewModelDelegate
    private val partnerViewModel: ContactsViewModel by viewModels()

    /**
     * Starts empty; after a successful createProspects it holds the first returned prospect's
     * guid, which buildPayload receives on the next request.
     */
    private var lastSearchQuery = ""
    /**
     * A replay size of 1 keeps only the latest partner search text for any later subscriber.
     */
    private val searchSubject: Subject<String> = ReplaySubject.createWithSize(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before the observers below run, because
        // each of them writes into its views.
        shareBinding = ShareActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(shareBinding.root)

        observeText(shareBinding.shareTextContent, shareViewModel.headerText)
        // The checked state chosen here decides whether attachmentFile hands the mockup screenshot
        // to the share.
        shareBinding.includeScreenshot.setOnClickListener {
            shareBinding.includeScreenshot.isChecked = !shareBinding.includeScreenshot.isChecked
        }
        bindViewModel(shareViewModel)
        setupClickListeners()

        // Formatting added while typing does not affect validation, because validateInputs strips
        // every non-digit before parsing.
        shareBinding.phoneEditText.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        shareViewModel.shareRequest.observe(this) { updateProfileFields(it) }
        shareViewModel.titleText.observe(this) { updateErrorText(it) }
        // Re-renders the mockup whenever the selected profile changes, but only once the layout
        // has a width.
        shareViewModel.selectedProfile.observe(this) { refreshMockupOnLayout(it) }
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onProfileSelected(selectedProfile: SelectedProfile) {
        // The partner list is wired only when cobranding is enabled, the share type is BORROWER
        // and the profile has no partner yet; otherwise partnersList keeps no adapter and its skip
        // button has no handler.
        if (userPermissions.isCobrandingEnabled() && shareRequest.shareType === ShareType.BORROWER && selectedProfile.partner == null) {
            setupPartnerList()
        }

        // begin is called in every case, whether or not the partner list was set up.
        shareViewModel.begin(shareRequest, selectedProfile)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // mockupFile is resolved at this moment, so which screenshot gets deleted depends on
            // isCobrandLinked now; any failure is printed, not rethrown.
            mockupFile?.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // If the view model was never created, goBack is not called and the default back handling
        // runs; it also runs when goBack returns false.
        if (!this.shareViewModelDelegate.isInitialized() || !shareViewModel.goBack()) {
            super.onBackPressed()
        }
    }

    private fun setupClickListeners() {
        setClickHandler(shareBinding.closeBtn) {
            hideKeyboard()
            finish()
        }
        setClickHandler(shareBinding.continueButtonNewUser) {
            // validateInputs also copies the form fields into the view model, so advance sees the
            // values just typed.
            if (validateInputs()) {
                shareViewModel.advance()
            }
        }
        setClickHandler(shareBinding.addPartnerContinueButton) {
            // In the PARTNER role a partner account must be chosen before leaving the mockup step;
            // otherwise only a snackbar is shown.
            if (shareViewModel.role === ShareType.PARTNER && shareViewModel.profileAccount == null) {
                showSnackbar(this, shareBinding.inviteLayout, getString(R.string.share_please_select_partner))
            } else {
                // force = true captures the mockup container again under the same key that
                // mockupFile reads when the share is not cobrand-linked.
                screenshotUtils.ensureScreenshot(
                    "NEW_SHARE_MOCKUP",
                    shareBinding.mockupContainer,
                    force = true
                )
                shareViewModel.advance()
            }
        }
        setClickHandler(shareBinding.textAppButton) { shareWithApp(true) }
        setClickHandler(shareBinding.emailAppButton) {
            // The recipient email is copied into the read-only field of the final step before the
            // template loads.
            shareBinding.emailToValue.setText(shareViewModel.requestEmail)

            shareViewModel.skipToFinal()
            // skipToFinal has already run, so with no selected profile the flow stays on the final
            // step with no template.
            val shareProfile = shareViewModel.selectedProfile.value ?: return@setClickHandler
            recordShareFlowComplete(shareProfile)
            // Requests an HTML preview of the share email for the servicer, the optional partner
            // and the role's server key; partner and role may be null.
            addDisposable(snServiceProvider.service.getShareAppTemplate(
                shareProfile.servicer.contactId.guid,
                shareProfile.partner?.contactId?.guid, shareViewModel.role?.serverKey
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseBody ->
                    shareBinding.templateContainer.removeAllViews()
                    val newWebView = WebView(this@ShareActivity)
                    newWebView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // A fully transparent background lets the container's own background show
                    // behind the HTML.
                    newWebView.setBackgroundColor(0x00000000)
                    newWebView.settings.loadWithOverviewMode = true
                    newWebView.settings.useWideViewPort = true
                    newWebView.settings.builtInZoomControls = true
                    newWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                    newWebView.webViewClient = object : WebViewClient() {
                        // Returning true cancels every navigation, so tapping a link in the
                        // preview goes nowhere.
                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                            return true
                        }
                    }
                    shareBinding.templateContainer.addView(newWebView)
                    // The response body is read once as a string and shown as UTF-8 HTML with no
                    // base URL.
                    newWebView.loadDataWithBaseURL(null, responseBody.string(), "text/html", "UTF-8", null)
                    // clearSkip runs only on success; on error the skip state stays as skipToFinal
                    // set it.
                    shareViewModel.clearSkip()
                }, { e ->
                    e.printStackTrace()
                    logUtils.reportError(e)
                })
            )
        }
        setClickHandler(shareBinding.otherAppButton) { shareWithApp(false) }
        setClickHandler(shareBinding.sendEmailButton) {
            val shareProfile = shareViewModel.selectedProfile.value ?: return@setClickHandler
            val emailDialog =
                LoadingDialog.showLoadingText(this@ShareActivity, getString(R.string.sending))
            // The dialog can't be dismissed by an outside touch; both the success and the error
            // callback dismiss it.
            emailDialog.setCanceledOnTouchOutside(false)
            // The prospect request with performingShare false runs alongside the email send and
            // does not wait for it.
            requestLinkedProfile(shareProfile.effectiveServicer.contactId, false)
            // This local val hides the inherited shareRequest read in onProfileSelected, but only
            // inside this handler.
            val shareRequest = snServiceProvider.service.sendShareAppEmail(
                ShareByEmailRequest(
                    shareViewModel.resolveEmail(),
                    shareProfile.servicer.contactId.guid,
                    shareProfile.partner?.contactId?.guid,
                    shareViewModel.role?.serverKey
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    emailDialog.dismiss()

                    logUtils.trackStatMessage(
                        "shared_app",
                        hashMapOf<String, Any>("destination" to "email", "value" to shareViewModel.resolveEmail())
                    )
                    logUtils.logEvent("SHARE_sent_from_server")

                    showLongToast(this@ShareActivity, getString(R.string.email_sent))
                    // After a successful send the flow steps back once, away from the email step.
                    shareViewModel.goBack()
                }, { e ->
                    emailDialog.dismiss()
                    logUtils.reportError(e)
                    e.printStackTrace()

                    showLongToast(this@ShareActivity, getString(R.string.problem_sending_email))
                })

            addDisposable(shareRequest)
        }
        setClickHandler(shareBinding.shareTextContent) {
            // A tap on the share text only logs an analytics event with with_screenshot false; the
            // text itself is not changed.
            val data = Bundle()
            data.putBoolean("with_screenshot", false)
            logUtils.logEventBundle("SHARE_sent_from_clipboard", data)
        }
    }

    /**
     * Groups the views by step: page one is the contact form, page two the partner picker, page
     * three the mockup, page four the share buttons, and page five the server email.
     */
    private fun bindViewModel(viewModel: ShareViewModel) {
        viewModel.pageOneBasic.observeViews(
                this,
                listOf(
                    shareBinding.firstNameLayout,
                    shareBinding.lastNameLayout,
                    shareBinding.mobilePhoneLayout,
                    shareBinding.emailLayout
                )
            )
        viewModel.pageOneEmailAllowed.observeViews(
                this,
                listOf(shareBinding.partnerNoteLayout)
            )
        viewModel.pageOneSecond.observe(this, shareBinding.continueButtonNewUser)

        viewModel.pageTwoPanel.observeViews(
                this,
                listOf(
                    shareBinding.searchIcon,
                    shareBinding.partnerSearch,
                    shareBinding.partnersList,
                    shareBinding.selectPartnerSkipButton
                )
            )
        viewModel.pageThreePanel.observeViews(
                this,
                listOf(shareBinding.mockupScroll, shareBinding.addPartnerContinueButton)
            )

        viewModel.pageFourPanel.observeViews(
                this,
                listOf(
                    shareBinding.shareTextLabel,
                    shareBinding.shareTextContent,
                    shareBinding.extraSpacer,
                    shareBinding.textAppButton,
                    shareBinding.otherAppButton
                )
            )
        viewModel.pageFourCobrand.observeViews(
                this,
                listOf(shareBinding.includeScreenshot)
            )
        viewModel.pageFourEmailPanel.observeViews(
                this,
                listOf(shareBinding.emailAppButton)
            )

        viewModel.pageFiveLink.observeViews(
                this,
                listOf(
                    shareBinding.emailToLabel,
                    shareBinding.emailToValue,
                    shareBinding.sendEmailButton
                )
            )
        viewModel.pageFiveSend.observe(this, shareBinding.templateContainer)
    }

    private fun recordShareFlowComplete(shareProfile: SelectedProfile) {
        // RESULT_OK is set on every call, so the caller sees success once any share path has
        // started.
        setResult(RESULT_OK)
        if (!flowCompleted) {
            flowCompleted = true
            logUtils.logEvent("SHARE_flow_complete")
        }
        // The cobranding events are logged on every call for a BORROWER role, unlike the once-only
        // completion event.
        if (shareViewModel.role === ShareType.BORROWER) {
            if (shareProfile.partner == null) {
                logUtils.logEvent("SHARE_without_cobranding")
            } else {
                logUtils.logEvent("SHARE_with_cobranding")
            }
        }
    }

    private fun observeText(view: TextView, data: LiveData<String>) {
        data.observe(this) { view.text = it }
    }

    private fun updateErrorText(title: String?) {
        // A null title hides the header and clears its text, so no stale title stays visible.
        if (title != null) {
            shareBinding.shareTitle.visibility = View.VISIBLE
            shareBinding.shareTitle.text = title
        } else {
            shareBinding.shareTitle.visibility = View.GONE
            shareBinding.shareTitle.text = ""
        }
    }

    private fun refreshMockupOnLayout(selectedProfile: SelectedProfile?) {
        // A width of 0 means the layout isn't measured yet; the render is then skipped, and this
        // method does not retry it.
        if (shareBinding.inviteLayout.width > 0 && selectedProfile != null) {
            renderMockup(selectedProfile)
        }
    }

    private fun requestLinkedProfile(servicerContact: ContactRef, performingShare: Boolean) {
        // Prospects are created only for the BORROWER role when the view model allows cobranding;
        // any other case returns without a request.
        if (shareViewModel.role !== ShareType.BORROWER || !shareViewModel.isCobrandAllowed()) {
            return
        }

        val payload = shareViewModel.buildPayload(performingShare, lastSearchQuery)
        // No observeOn here, so applyLinkResult runs on whatever thread the service emits on.
        addDisposable(snServiceProvider.service.createProspects(ProspectPost(servicerContact, payload)).subscribe({
            applyLinkResult(it)
        }, { showLinkError(it) }))
    }

    private fun applyLinkResult(response: ProspectResponse) {
        // Only the first prospect is used; an empty list leaves lastSearchQuery unchanged.
        val prospect = response.prospects.firstOrNull() ?: return
        lastSearchQuery = prospect.guid
    }

    private fun showLinkError(e: Throwable) {
        e.printStackTrace()
        logUtils.reportError(e)
    }

    private fun updateSelectedPartner(contact: PartnerContact?) {
        // Keeps the current servicer and swaps only the partner; null clears it, and without a
        // selected profile nothing happens.
        val currentProfile = shareViewModel.selectedProfile.value ?: return
        shareViewModel.applyProfile(SelectedProfile(currentProfile.servicer, contact))
    }

    private fun setupPartnerList() {
        val adapter = ContactsAdapter(this, picassoUtils)
        shareBinding.partnersList.adapter = adapter
        // Returning false lets the touch continue to the RecyclerView, so scrolling and item taps
        // still work after the keyboard is hidden.
        shareBinding.partnersList.setOnTouchListener { v: View, _: MotionEvent? ->
            //hide keyboard on touch.
            KeyboardUtils.hide(v)
            return@setOnTouchListener false
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        shareBinding.partnersList.layoutManager = layoutManager

        partnerViewModel.getContacts(ContactGroup.PARTNERS).observe(this) { adapter.submitList(it) }

        // RxBinding's textChanges emits the current text on subscribe, so a search runs at once;
        // the 100 ms debounce folds fast typing, such as three keys 30 ms apart, into a single
        // search.
        addDisposable(shareBinding.partnerSearch.textChanges().debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ charSequence: CharSequence ->
                partnerViewModel.search(charSequence.toString())
                searchSubject.onNext(charSequence.toString())
            }, { reportError(it) })
        )

        // Any item tap advances the flow, but only a PartnerContact replaces the selected partner.
        addDisposable(adapter.clickEvents.subscribe { contact ->
            if (contact is PartnerContact) {
                updateSelectedPartner(contact)
            }
            shareViewModel.advance()
        }
        )

        setClickHandler(shareBinding.selectPartnerSkipButton) {
            // Skipping clears any partner chosen earlier before advancing.
            updateSelectedPartner(null)
            shareViewModel.advance()
        }
    }

    private fun renderMockup(selectedProfile: SelectedProfile) {
        // The mockup is rebuilt from nothing each time, so views from an earlier profile never
        // remain.
        shareBinding.mockupContainer.removeAllViews()
        shareMockupBinding = ShareMockupRefreshedBinding.inflate(LayoutInflater.from(this))
        shareBinding.mockupContainer.addView(shareMockupBinding.root)

        // Render loan officer profile
        homeUtils.disabled = true
        // Maps the servicer's fields into a LoProfile; the partner goes along so the mockup can
        // show cobranding.
        val profile = LoProfile(
            selectedProfile.servicer.contactId,
            selectedProfile.servicer.imgUrl,
            selectedProfile.servicer.formattedServicerName,
            selectedProfile.servicer.formattedLastName,
            title = selectedProfile.servicer.title,
            license = selectedProfile.servicer.license,
            headerImgUrl = selectedProfile.servicer.headerImgUrl,
            displayShareButton = selectedProfile.servicer.isDisplayShareButton,
            partner = selectedProfile.partner,
        )

        val picasso = picassoUtils.loadUrl(profile.displayProfile.headerImgUrl)
        picasso.into(shareMockupBinding.homeCompanyBanner)
        homeUtils.renderProfile(profile, shareMockupBinding.profileContainer)

        // Links
        addDisposable(
            linkUtils.getLinksResponse(false).subscribe(
                { linksResponse: LinksResponse -> renderQuickLinks(linksResponse) },
                { _: Throwable -> }
            )
        )

        // The get-started block shows only for the BORROWER role when the user_has_1003 flag is
        // true.
        if (shareViewModel.role === ShareType.BORROWER && userPermissions.getBoolean("user_has_1003")) {
            homeUtils.showGetStarted(shareMockupBinding.homeGetStarted, this)
        }
    }

    private fun renderQuickLinks(linksResponse: LinksResponse) {
        homeUtils.showLinks(linksResponse, shareMockupBinding.quickLinksContainer, this)
    }

    private fun shareWithApp(sendScreenshot: Boolean) {
        val currentProfile = shareViewModel.selectedProfile.value ?: return
        // Completion is recorded before the sharing content loads, so it is logged even if loading
        // fails.
        recordShareFlowComplete(currentProfile)
        addDisposable(
            contactUtils.loadSharingContent(currentProfile.effectiveServicer).subscribe({ sharingContent ->
                performShare(currentProfile, sendScreenshot, sharingContent)
            }, { reportError(it) }))
    }

    private fun performShare(currentProfile: SelectedProfile, sendScreenshot: Boolean, sharingContent: SharingContent) {
        // Hands the share to contactUtils with the role, the recipient email and name, and an
        // attachment that is null when the screenshot box is unchecked.
        contactUtils.shareContent(
            this,
            currentProfile.effectiveServicer,
            sharingContent,
            shareViewModel.role,
            shareViewModel.resolveEmail(),
            shareViewModel.resolveName(),
            attachmentFile,
            sendScreenshot
        )
        // performingShare true marks this prospect request as coming from a real share, unlike the
        // email path.
        requestLinkedProfile(currentProfile.effectiveServicer.contactId, true)
    }

    private fun readFormFields() {
        // Empty or missing text reaches the setters as null, except the partner note, which falls
        // back to "".
        shareViewModel.setEmail(shareBinding.emailEditText.text?.toString())
        shareViewModel.setMobile(shareBinding.phoneEditText.text?.toString())
        shareViewModel.setFirstName(shareBinding.firstNameEditText.text?.toString())
        // The last name field is stored through setBorrowerName.
        shareViewModel.setBorrowerName(shareBinding.lastNameEditText.text?.toString())
        shareViewModel.shareMessage = shareBinding.partnerNoteEditText.text?.toString() ?: ""
    }

    private fun updateProfileFields(request: ShareRequest?) {
        if (request == null) {
            return
        }
        // Fills the form from the view model's request; a null request leaves the fields as they
        // are.
        shareBinding.emailEditText.setText(request.email)
        shareBinding.phoneEditText.setText(request.phone)
        shareBinding.firstNameEditText.setText(request.firstName)
        shareBinding.lastNameEditText.setText(request.lastName)
    }

    private fun validateInputs(): Boolean {
        readFormFields()

        val firstName = shareViewModel.firstName
        val lastName = shareViewModel.lastName
        val phoneNumber = shareViewModel.phone
        val emailAddress = shareViewModel.requestEmail

        // Every check runs and only ANDs into valid, so all failing fields show their errors at
        // once, and errors from an earlier run are cleared when a field now passes.
        var valid = true

        // At least one of first or last name is required; both blank marks both rows.
        if (firstName.isNullOrBlank() && lastName.isNullOrBlank()) {
            shareBinding.firstNameLayout.error = getString(R.string.share_include_name)
            shareBinding.lastNameLayout.error = getString(R.string.share_include_name)
            valid = false
        } else {
            shareBinding.firstNameLayout.error = null
            shareBinding.lastNameLayout.error = null
        }

        // Phone or email is required; when both are blank, neither is checked for format.
        if (phoneNumber.isNullOrBlank() && emailAddress.isNullOrBlank()) {
            shareBinding.mobilePhoneLayout.error = getString(R.string.share_include_phone_or_email)
            shareBinding.emailLayout.error = getString(R.string.share_include_phone_or_email)
            valid = false
        } else {
            if (!phoneNumber.isNullOrBlank()) {
                val phoneUtil = PhoneNumberUtil.createInstance(applicationContext)
                val aeNumberProto = try {
                    // Every non-digit, "+" included, is removed before parsing with region US, so
                    // "+1 (212) 555-0100" is parsed as "12125550100".
                    phoneUtil.parse(phoneNumber.replace("[^\\d]".toRegex(), ""), "US")
                } catch (e: NumberParseException) {
                    null
                }
                // A parse exception and a number that parses but is invalid lead to the same
                // error.
                if (aeNumberProto == null || !phoneUtil.isValidNumber(aeNumberProto)) {
                    valid = false
                    shareBinding.mobilePhoneLayout.error = getString(R.string.share_invalid_phone)
                } else {
                    shareBinding.mobilePhoneLayout.error = null
                }
            } else {
                shareBinding.mobilePhoneLayout.error = null
            }
            // An email is checked for format only when one was entered.
            if (!emailAddress.isNullOrBlank() && !DateParser.isValidEmail(emailAddress)) {
                shareBinding.emailLayout.error = getString(R.string.share_invalid_email)
                valid = false
            } else {
                shareBinding.emailLayout.error = null
            }
        }

        return valid
    }

    /**
     * Null when the screenshot box is unchecked, so no file is attached.
     */
    private val attachmentFile
        get() = if (shareBinding.includeScreenshot.isChecked) {
            mockupFile
        } else {
            null
        }

    /**
     * A cobrand-linked share uses the screenshot stored for the chosen account's contactId; any
     * other share uses the "NEW_SHARE_MOCKUP" capture.
     */
    private val mockupFile: File?
        get() = if (shareViewModel.isCobrandLinked()) {
            screenshotUtils.getContactScreenshot(shareViewModel.profileAccount?.contactId)
        } else {
            screenshotUtils.getScreenshotFile("NEW_SHARE_MOCKUP")
        }
}

// The servicer's fields and the form's rows under the names this screen uses.
private val ContactProfile.imgUrl: String get() = profileImgUrl
private val ContactProfile.formattedServicerName: String get() = firstName
private val ContactProfile.formattedLastName: String get() = lastName
private val ContactProfile.isDisplayShareButton: Boolean get() = displayShareButton
/**
 * getDisplayProfile is called on every access; renderMockup reads it only for the header image.
 */
private val LoProfile.displayProfile: ContactProfile get() = getDisplayProfile()

/**
 * Lets the click handler pass the activity as a plain Context to the showSnackbar extension.
 */
private fun showSnackbar(context: Context, view: View, text: String) = context.showSnackbar(view, text)

/**
 * Each of these rows is found with findViewById on every access, not cached; validateInputs looks
 * them up several times in one run.
 */
private val ShareActivityBinding.firstNameLayout: TextInputLayout get() = root.findViewById(R.id.first_name_layout)
private val ShareActivityBinding.lastNameLayout: TextInputLayout get() = root.findViewById(R.id.last_name_layout)
private val ShareActivityBinding.mobilePhoneLayout: TextInputLayout get() = root.findViewById(R.id.mobile_phone_layout)
private val ShareActivityBinding.emailLayout: TextInputLayout get() = root.findViewById(R.id.email_layout)
private val ShareActivityBinding.partnerNoteLayout: TextInputLayout get() = root.findViewById(R.id.partner_note_layout)
