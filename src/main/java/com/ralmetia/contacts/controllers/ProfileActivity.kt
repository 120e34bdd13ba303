/*
 * Shows a contact's profile screen: a header, call, text, email and share buttons, and tabbed
 * pages of actions and info. onCreate reads the ContactRef extra into ContactDetailViewModel and
 * observes its contact, profile and links data; loadTabs asks the view model to load everything,
 * and each observer rebuilds its own part of the screen when a value arrives. Pull-to-refresh
 * restarts the activity with the same extras plus the selected tab index, so the new instance
 * restores that tab. viewModel.selectedIndex carries the tab position between refresh, loadTabs,
 * bindTabs and setupViewPager. Link taps wait on a cached Single, rebuilt in onStart, that reports
 * whether any app handles https view intents.
 */
package com.ralmetia.contacts.controllers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import app.contacts3.Contact
import app.contacts3.ContactProfile
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts3.Link
import app.contacts3.LinksResponse
import app.contacts3.LoProfile

import app.di.AppInjector

import app.json2.DateParser
import app.json2.SwipeRefreshUtils
import app.json2.getDefaultErrorMessage
import app.json2.hide
import app.json2.initComplianceFooter
import utils.isConnected
import app.json2.show

import app.loans.RedirectingImageLoader

import app.ui.binding2.HomeProfileViewBinding
import app.ui.binding2.ProfileBinding

import app.ui2.SnackbarHelper

import com.ralmetia.contacts.views.CallBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.R
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import com.ralmetia.snui.dialog.SNUIDialog
import com.ralmetia.snui.widget.SNUICircularButton

import contacts2.ContactDetailViewModel

import io.reactivex.Single

import javax.inject.Inject

import share.ShareRequest
import share.ShareType

class ProfileActivity : SNAppCompatActivity() {

    /**
     * Filled by onSessionReady through appComponent.inject; the profile observer passes it to
     * initComplianceFooter.
     */
    @Inject
    lateinit var picassoUtils: RedirectingImageLoader

    private lateinit var binding: ProfileBinding

    /**
     * Null until the first onStart; handleLink subscribes to whatever Single is held here when a
     * link is tapped.
     */
    private var linkResult: Single<Boolean>? = null

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes but not the
     * restart done by pull-to-refresh.
     */
    val viewModel: ContactDetailViewModel by viewModels()

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        createMenuBuilder().apply { setGoBackToFinish();bindToolbar() }

        binding.topToolbarInclude.toolbarView.show()

        binding.swipeContainer.apply {
            SwipeRefreshUtils.initialize(this)
            // The spinner stays on until the contact observer receives a value or loadTabs finds
            // no connection.
            setRefreshing(true)
            setOnRefreshListener {
                // Refresh rebuilds the whole screen by relaunching with the same extras plus
                // current_item, so loadTabs of the new instance runs in restore mode; the
                // no-animation flag and overridePendingTransition(0, 0) hide the swap.
                val intent = Intent(this@ProfileActivity, ProfileActivity::class.java)
                intent.putExtras(getIntent())
                intent.putExtra("current_item", viewModel.selectedIndex)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
                finish()
                overridePendingTransition(0, 0)
            }
        }

        // Without the ContactRef extra, onCreate stops here: no observers are attached and nothing
        // is loaded.
        viewModel.contactID = intent.getParcelableExtra<ContactRef>("CONTACT_ID") ?: return

        // getInt yields 0 when current_item is absent, matching the default for a first launch.
        viewModel.selectedIndex = intent?.extras?.getInt("current_item") ?: 0

        // A null contact is ignored, so the spinner keeps running until a real contact arrives.
        viewModel.contact.observe(this) {
            it?.let {
                binding.swipeContainer.setRefreshing(false)
                populateHeader(it)
                setupContactButtons(it)
                setupShareButton(it)
            }
        }
        viewModel.profile.observe(this) {
            // The profile value must be non-null here; !! throws otherwise.
            updateShareVisibility(it!!)
            initComplianceFooter(it, picassoUtils, logUtils)
        }
        viewModel.links.observe(this) { bindTabs(it!!) }
        // The current_item extra is only present after a pull-to-refresh restart, so restore is
        // true only then.
        loadTabs(intent.hasExtra("current_item"))
    }

    override fun onStart() {
        super.onStart()
        // A fresh verification per start means the cached answer cannot outlive the activity being
        // stopped and started again.
        this.linkResult = createLinkVerification()
    }

    /**
     * Displays a message after an email was sent through the unified share flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 is the request code shareContact uses for the unified share flow, and -1 is
        // Activity.RESULT_OK.
        if (requestCode == 123 && resultCode == -1) {
            // Create snackbar, which is allowed to be null.
            val snackbar = SnackbarHelper.makeSnackbar(
                    binding.swipeContainer, getString(R.string.email_share_snackbar_text)
            )
            // The safe calls skip the whole chain when no snackbar was made; the action button
            // dismisses it early, otherwise it lasts 5000 ms.
            snackbar?.setAction(getString(R.string.snackbar_hide)) { snackbar.dismiss() }
                    ?.setDuration(5000)
                    ?.show()
        }
    }

    private fun populateHeader(it: ContactProfile) {
        // Clearing first makes each new contact emission replace the header instead of stacking
        // another one.
        binding.profileContainer.removeAllViews()
        val ibv = HomeProfileViewBinding.inflate(LayoutInflater.from(this))
        ibv.profileAvatar.setUserInfoState(
                it.profileImgUrl, it.firstName to it.lastName)
        val context: Context = this
        val title = DateParser.formatTitle(it.title, context)
        var subtitle = title
        // The newline is added only when both parts exist: title "A" with license "B" gives
        // "A\nB", an empty title gives "B", and an empty license gives "A".
        if (it.license.length > 0 && subtitle.length > 0) {
            subtitle += "\n"
        }
        if (it.license.length > 0) {
            subtitle += it.license
        }
        ibv.profileName.text = it.fullName
        ibv.profileName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        ibv.profileSubtext.text = subtitle
        ibv.profileSubtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        binding.profileContainer.addView(ibv.root)
    }

    private fun setupShareButton(profile: ContactProfile) {
        // The click handler captures this profile; visibility is decided separately by
        // updateShareVisibility from the profile data.
        val shareButton = binding.shareButton
        shareButton.label = getString(R.string.share_app)
        shareButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sn_icon_mobile_phone2))
        shareButton.setOnClickListener { shareContact(profile) }
    }

    private fun setupActionsTab(tabTextView: TextView) {
        tabTextView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tabTextView.text = getString(R.string.actions)
        // The Actions tab is the first one added, so it is index 0 and gets selected.
        binding.profileTab.addTab(binding.profileTab.newTab())
        binding.profileTab.getTabAt(0)?.setCustomView(tabTextView)?.select()
    }

    private fun setupInfoTab(tabTextView: TextView) {
        tabTextView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tabTextView.text = getString(R.string.info)
        // bindTabs attaches the text view as the tab's custom view later; this method only adds
        // the tab and styles the strip.
        binding.profileTab.addTab(binding.profileTab.newTab())
        // The first child of the TabLayout is checked for LinearLayout; when it is one, a 2 by 1
        // pixel tab_border shape is drawn between tabs.
        val child: View = binding.profileTab.getChildAt(0)
        if (child is LinearLayout) {
            val linearLayout = child
            linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            val shape = GradientDrawable()
            val color = ContextCompat.getColor(this, R.color.tab_border)
            shape.setColor(color)
            shape.setSize(2, 1)
            linearLayout.dividerDrawable = shape
        }
    }

    private fun bindTabs(links: LinksResponse) {
        // Removing tabs first lets a repeated links emission rebuild the bar from scratch.
        binding.profileTab.removeAllTabs()

        val tabTextView = layoutInflater.inflate(R.layout.tab_button, binding.profileTab,
                false) as TextView
        val infoTtabTextView = layoutInflater.inflate(R.layout.tab_button, binding.profileTab,
                false) as TextView

        // With links there are two tabs, Actions at 0 and Info at 1; without links only the Info
        // tab is added, the bar and dividers are hidden, and selectedIndex is forced to 1.
        if (links.hasLinks()) {
            binding.topDivider.show()
            binding.bottomDivider.show()
            binding.profileTab.show()
            setupActionsTab(tabTextView)
            setupInfoTab(infoTtabTextView)
            setupViewPager()
            // setupWithViewPager rebuilds the tabs from the adapter and drops earlier custom
            // views, so both text views are attached again afterwards.
            binding.profileTab.getTabAt(0)?.setCustomView(tabTextView)
            binding.profileTab.getTabAt(1)?.setCustomView(infoTtabTextView)
        } else {
            viewModel.selectedIndex = 1
            setupInfoTab(infoTtabTextView)
            binding.topDivider.hide()
            binding.bottomDivider.hide()
            binding.profileTab.hide()
            setupViewPager()
        }
    }

    private fun setupViewPager() {
        // The adapter's page count follows the tabs just added, so tabs must be added before this
        // runs.
        val tabCount: Int = binding.profileTab.tabCount
        val adapter = ProfileTabViewPagerAdapter(supportFragmentManager, tabCount)
        binding.profileTabViewPager.adapter = adapter
        // The pager position is set from selectedIndex before the tabs are linked to the pager.
        binding.profileTabViewPager.currentItem = viewModel.selectedIndex
        binding.profileTab.addOnTabSelectedListener(TabSelectedListener(binding, this))
        binding.profileTab.setupWithViewPager(binding.profileTabViewPager)
    }

    /**
     * Whether the loan officer profile allows the share button to be displayed.
     */
    private fun isLoanInfoVisible(loInfo: LoProfile): Boolean {
        return loInfo.isDisplayShareButton
    }

    private fun updateShareVisibility(loInfo: LoProfile) {
        // The button shows only when the profile allows sharing and the contact is not a team
        // member; every other case hides it.
        if (isLoanInfoVisible(loInfo) && viewModel.contactID.contactType != ContactType.TEAM_MEMBER) {
            binding.shareButton.show()
        } else {
            binding.shareButton.hide()
        }
    }

    private fun loadTabs(restore: Boolean) {
        val isConnected = isConnected(this)
        // Offline, a toast is shown, the spinner stops and nothing is requested, so the screen
        // keeps whatever it had.
        if (!isConnected) {
            val x = getDefaultErrorMessage(this)
            Toast.makeText(this, x, Toast.LENGTH_SHORT).show()
            binding.swipeContainer.setRefreshing(false)
            return
        }
        if (!restore) {
            // On a normal load the current page is saved before the adapter is dropped, since
            // clearing the adapter loses the pager position.
            viewModel.selectedIndex = binding.profileTabViewPager.currentItem
        }
        // The old pages are detached until bindTabs installs a new adapter for the fresh links.
        binding.profileTabViewPager.adapter = null
        viewModel.loadAll(restore)
    }

    /**
     * Starts a Share Flow with the information collected in from the contact.
     */
    private fun shareContact(profile: ContactProfile) {
        logUtils.logEvent("SHARE_via_profile")
        if (userPermissions.isFeatureEnabled("unified_share_flow_enabled")) {
            logUtils.logEvent("SHARE_flow_start")
            val intent = Intent(this, UnifiedShareFlowActivity::class.java)
            // A partner profile must be a Contact.PartnerContact and a servicer a
            // Contact.LoContact, or the cast throws; other contact types start the flow with no
            // contact extra.
            if (profile.contactRef.contactType == ContactType.PARTNER) {
                intent.putExtra("partner", profile as Contact.PartnerContact)
            }
            if (profile.contactRef.contactType == ContactType.SERVICER) {
                intent.putExtra("servicer", profile as Contact.LoContact)
            }
            // Request code 123 is what onActivityResult checks to show the email-sent snackbar.
            startActivityForResult(intent, 123)
        } else {
            // Without the feature flag, servicers are passed as the first ShareRequest argument,
            // partners as the second with ShareType.BORROWER, and every other type gets an empty
            // request.
            val shareRequest = when (profile.contactRef.contactType) {
                ContactType.SERVICER -> ShareRequest(profile.contactRef, null)
                ContactType.PARTNER -> ShareRequest(null, profile.contactRef, ShareType.BORROWER)
                else -> ShareRequest()
            }
            logUtils.logEvent("SHARE_flow_start")
            shareRequest.open(this, userPermissions)
        }
    }

    private fun setupContactButtons(profile: ContactProfile) {
        binding.callButton.setLabel(getString(R.string.call))
        binding.callButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sn_icon_phone))
        binding.textButton.setLabel(getString(R.string.text))
        binding.textButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sn_icon_chat))
        // A mobile number enables both text and call; an office number alone enables only call;
        // with neither, both are disabled. Email is decided independently below.
        if (!profile.formattedPhone.isBlank()) {
            binding.textButton.setAsEnabled()
            binding.textButton.setOnClickListener {
                // Texting goes through the confirmation step and uses the unformatted number,
                // while calls use the formatted numbers.
                confirmPhoneCall((profile.unformattedPhone)) }
            binding.callButton.setAsEnabled()
            binding.callButton.setOnClickListener { callContact(profile) }
        } else if (!profile.formattedOfficePhone.isBlank()) {
            binding.callButton.setAsEnabled()
            binding.callButton.setOnClickListener { callContact(profile) }
            binding.textButton.setDisabled()
        } else {
            binding.textButton.setDisabled()
            binding.callButton.setDisabled()
        }
        binding.emailButton.setLabel(getString(R.string.email))
        binding.emailButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sn_icon_mail))
        if (!profile.email.isBlank()) {
            binding.emailButton.setAsEnabled()
            binding.emailButton.setOnClickListener { emailContact(profile.email) }
        } else {
            binding.emailButton.setDisabled()
        }
    }

    /**
     * Initiates a call between the contact.  If both phone types are available, then a dialog
     * will open to specify.
     */
    fun callContact(profile: ContactProfile) {
        // With both numbers the bottom sheet lets the user pick one, with exactly one it is dialed
        // directly, and with neither nothing happens.
        if ((!profile.formattedPhone.isBlank())
                && (!profile.formattedOfficePhone.isBlank())) {
            CallBottomSheet.newInstance(supportFragmentManager, profile.formattedPhone,
                    profile.formattedOfficePhone)
        } else {
            if (!profile.formattedPhone.isBlank()
                    && profile.formattedOfficePhone.isBlank()) {
                dialPhone(profile.formattedPhone)
            } else {
                if (profile.formattedPhone.isBlank()
                        && !profile.formattedOfficePhone.isBlank()) {
                    dialPhone(profile.formattedOfficePhone)
                }
            }
        }
    }

    /**
     * Sends a SMS text message to the contact at the phone.
     */
    fun sendSms(phone: String) {
        val intentSMS = Intent(Intent.ACTION_SENDTO)
        // Uri.encode escapes characters such as spaces or a leading plus so the smsto URI stays
        // valid.
        intentSMS.data = Uri.parse("smsto:" + Uri.encode(phone))
        try {
            startActivity(intentSMS)
            // The event is logged only after an SMS app accepted the intent; with none installed
            // the generic error toast is shown instead.
            logUtils.logEvent("CONTACT_text")
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(this, getDefaultErrorMessage(this), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Prompts the user to confirm that they would like to initiate the communication.
     */
    fun confirmPhoneCall(phone: String) {
        // When confirmation is required, only the positive button sends the SMS; the negative
        // button just closes the dialog.
        if (userPermissions.shouldConfirmSecureCommunication()) {
            SNUIDialog.Builder(this)
                    .setTitle(getString(R.string.secure_communication))
                    .setMessage(getString(R.string.secure_communication_message, getString(R.string.app_name)))
                    .setNegativeButton(getString(R.string.secure_communication_message_negative_action), null)
                    .setPositiveButton(getString(R.string.secure_communication_message_positive_action))
                    { _, _ -> sendSms(phone) }
                    .show()
        } else {
            sendSms(phone)
        }
    }

    /**
     * Lets Android figure out how to open this based on available installed applications.
     */
    fun dialPhone(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        val intentCall = Intent(Intent.ACTION_DIAL)
        intentCall.data = Uri.parse("tel:$phone")
        startActivity(intentCall)
        logUtils.logEvent("CONTACT_call")
    }

    /**
     * Opens the email handler with the contact. If the user does not have any email clients
     * installed, then a [Toast] will be displayed.
     *
     * @param email The email address to email
     */
    fun emailContact(email: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            // The mailto URI carries no address; the recipient goes in EXTRA_EMAIL as an array,
            // and the body uses the full name of the contact currently held by the view model.
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_email_subject))
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.contact_email_message,
                    viewModel.contact.value?.fullName))
            startActivity(intent)
            logUtils.logEvent("CONTACT_email")
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.no_email_clients_installed_alt), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens a link. Verification of assets links open their own screen; any other link is
     * opened once the link verification has reported whether it may be opened.
     *
     * @param link The link with the url to be opened
     */
    fun handleLink(link: Link) {

        // The emptiness check runs before toInt so an empty type id skips the parse; a non-numeric
        // id makes toInt throw.
        if (link.linkTypeId.length > 0 && link.linkTypeId.toInt() == 72) {
            val intent = Intent(this, VOABouncerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.putExtra("page_number", 123)
            intent.putExtra("key", "verification_of_assets")
            startActivity(intent)
        } else {
            // Both a result and an error end in openLink, with an error treated as false; the
            // cached Single lets repeated taps reuse one answer.
            val disposable = linkResult?.subscribe(
                    { ok -> openLink(link, ok) },
                    { _ -> openLink(link, false) })
            addDisposable(disposable)
        }
    }

    /**
     * Whether a tapped link may go to an app that handles it (a browser is installed); errors count
     * as no.
     */
    private fun createLinkVerification(): Single<Boolean> = Single.fromCallable {
        // fromCallable defers the package query until the first subscription, and cache() replays
        // that answer to every later subscriber.
        packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("https://")), 0).isNotEmpty()
    }.cache()

    companion object

}

// The contact reference and button label under the names this screen uses.
private val ContactProfile.contactRef: ContactRef get() = contactID

private fun SNUICircularButton.setLabel(text: String) {
    label = text
}
