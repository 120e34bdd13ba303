/*
 * Builds and drives the app's side navigation drawer. configureSideMenu must run after the layout
 * is inflated. It remembers the host activity, rebuilds navItems from permission checks and
 * preferences, binds them to the ListView through NavAdapter, and subscribes to borrower-context,
 * feedback-link and message streams tied to the activity's lifecycle. Borrower-context emissions
 * go through setUpBorrowerContext, which also refreshes unseen messages. Message emissions go
 * through updateMessageCount, which updates the Notifications row and the toolbar badge. The
 * feedback-link observer and updateMessageCount share inAppFeedbackBadgeShown, so a feedback badge
 * is never overwritten by a message count. Menu clicks go through companion helpers that close the
 * drawer before starting an activity.
 */
package com.ralmetia.core.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.asLiveData

import javax.inject.Inject

import app.loans.DashboardRouter
import app.loans.RedirectingImageLoader
import app.loans.UiHelper

import app.stats.AnalyticsTracker
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import app.contacts4.ContactActivityProvider
import app.contacts4.ProfileProvider
import app.belnevik.BelneVikStore
import app.ui.binding2.DrawerItemBinding
import app.dialog.NewLoanDialog
import app.messages.MessagesViewModel
import app.prefs.AppPrefKey
import app.prefs.PrefKey
import app.prefs.Preferences
import app.pricing2.PricingViewModel
import app.contacts3.LoProfile
import app.json2.hide
import app.json2.show
import feedback.WootricUtils

import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.AppSettingsActivity
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.auth.controllers.DevToolsActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.mimero.controllers.MimeroActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.inAppFeedback.activities.InAppFeedbackWebViewActivity
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.snui.demo.SNUIComposeDemoActivity
import com.ralmetia.snui.demo.SNUIDemoActivity
import com.ralmetia.loans.client.branding.R
import sdk.pendo.io.R as PendoR

/**
 * A DrawerLayout that needs configureSideMenu before it has any menu rows, handlers or observers.
 */
open class SNDrawerLayout : DrawerLayout {

    /**
     * All three constructors inject only outside isInEditMode. In a layout editor preview the
     * lateinit fields stay unset, and any method that reads them would throw.
     */
    constructor(context: Context) : super(context) {
        if (!isInEditMode) {
            GlobalApplication.component.inject(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            GlobalApplication.component.inject(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            GlobalApplication.component.inject(this)
        }
    }

    @Inject
    lateinit var logUtils: AnalyticsTracker

    @Inject
    lateinit var messageUtils: MessagesViewModel

    @Inject
    lateinit var quatevanUtils: WootricUtils

    @Inject
    lateinit var profileProvider: ProfileProvider

    /**
     * Used only to load the company banner URL into its ImageView.
     */
    @Inject
    internal lateinit var picassoUtils: RedirectingImageLoader

    @Inject
    lateinit var inAppFeedbackUtils: PricingViewModel

    @Inject
    lateinit var borrowerContextRepository: BorrowerContextRepository

    /**
     * Null until configureSideMenu runs. updateMessageCount does nothing while it is null or
     * destroyed.
     */
    private var activity: AppCompatActivity? = null
    /**
     * True while the feedback badge owns the shared notification badge. updateMessageCount returns
     * early while this is set.
     */
    private var inAppFeedbackBadgeShown = false
    /**
     * Created by configureSideMenu over navItems. It is notified whenever a row's messageCount
     * changes.
     */
    private var navAdapter: NavAdapter? = null

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var permissions: PermissionChecker

    @Inject
    lateinit var application: GlobalApplication

    @Inject
    lateinit var myLoanActivityResolver: DashboardRouter

    @Inject
    lateinit var contactsActivityResolver: ContactActivityProvider

    @Inject
    lateinit var customResources: BelneVikStore

    /**
     * Cleared and refilled by each configureSideMenu call, in display order. The Notifications row
     * is later found by its localized title.
     */
    private val navItems = ArrayList<NavItem>()
    
    /**
     * Shows the feedback notification container and claims the shared badge. With the
     * new-notification permission, the badge shows the "new" string instead of a number.
     */
    private fun showInAppFeedbackNotification() {
        this.findViewById<View>(R.id.in_app_feedback_notification_container)!!.show()
        inAppFeedbackBadgeShown = true
        if (permissions.hasPermission("display_new_notification_in_app_feedback_links")) {
            findViewById<View>(R.id.notification_count_badge)!!.show()
            val notificationCount: TextView = findViewById<TextView>(R.id.notification_count)!!
            notificationCount.text = context.getString(R.string.notification_new)
        }
    }

    /**
     * Releases the shared badge back to message counts: it hides the feedback container and clears
     * the flag. With the permission, it shows the Notifications row count, e.g. 3 gives a badge
     * reading "3", while 0 hides the badge.
     */
    private fun updateInAppFeedbackBadge() {
        findViewById<View>(R.id.in_app_feedback_notification_container)!!.hide()
        inAppFeedbackBadgeShown = false
        if (permissions.hasPermission("display_new_notification_in_app_feedback_links")) {
            // Looks the row up with the same string resource configureSideMenu used. If the title
            // resource changes, both sides stay in step.
            val messages = navItems.firstOrNull {
                it.title == context.getString(R.string.notifications_title)
            }
            val messageCount = messages?.messageCount ?: 0
            if(messageCount > 0) {
                findViewById<View>(R.id.notification_count_badge)!!.show()
                val messageCountView: TextView = findViewById<TextView>(R.id.notification_count)!!
                messageCountView.show()
                messageCountView.text = messages?.messageCount.toString()
            } else {
                findViewById<View>(R.id.notification_count_badge)!!.hide()
            }
        }
    }

    /**
     * Called for each message LiveData emission with the unread count.
     */
    private fun updateMessageCount(count: Int) {
        val activity = activity
        try {
            // The LiveData may still deliver after the activity is torn down. This check skips
            // view work on a destroyed activity.
            if (activity != null && !activity.isDestroyed) {
                navItems
                    .firstOrNull { it.title == context.getString(R.string.notifications_title) }
                    ?.let { it.messageCount = count }

                // Re-renders the rows so the Notifications row's alertCount reflects the new
                // count.
                navAdapter?.notifyDataSetChanged()

                // If In App Feedback link has a new notification badge already showing, don't change it
                if (inAppFeedbackBadgeShown) {
                    return
                }

                // The toolbar badge is touched only while sideMenuButton is visible. For example,
                // count 5 writes "5" and shows the badge, count 0 hides it, and with a hidden
                // button nothing changes.
                if (count > 0 && activity.findViewById<View?>(R.id.notification_count) != null && activity.findViewById<View>(R.id.sideMenuButton)!!.visibility == VISIBLE) {
                    (activity.findViewById<View?>(R.id.notification_count) as TextView).text = count.toString()
                    activity.findViewById<View>(R.id.notification_count_badge)!!.visibility = VISIBLE
                } else if (activity.findViewById<View>(R.id.sideMenuButton)!!.visibility == VISIBLE) {
                    activity.findViewById<View>(R.id.notification_count_badge)!!.visibility = GONE
                }
            }
        } catch (e: NullPointerException) {
            logUtils.reportError(e)
        }
    }

    /**
     * Rows appear in the order of these calls. When shouldAdd is false the callback is dropped,
     * and the rows after it shift up.
     */
    private fun addNavItem(shouldAdd: Boolean, title: String, icon: Int, callback: Function0<Unit>) {
        if (shouldAdd) {
            navItems.add(NavItem(title, icon, View.OnClickListener { callback() }))
        }
    }

    // Closes the drawer and opens the given activity with a fade transition
    private fun goTo(activityClass: Class<*>?, fragmentNumber: Int = 0) {
        // The drawer closes even when no activity class is given.
        closeDrawers()
        if (activityClass == null) {
            return
        }
        val context = context
        val intent = Intent(getContext(), activityClass)
        // Always sent, defaulting to 0. The activity feed helper passes its tab index here.
        intent.putExtra("fragmentNumber", fragmentNumber)
        context.startActivity(intent)
        // Only an Activity context can override the transition animation, so other contexts start
        // with the default animation.
        if (context is Activity) {
            context.overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        }
    }

    /**
     * Runs on every borrower-context emission, so it must fully reset text, icon, visibility and
     * click handler each time.
     */
    private fun setUpBorrowerContext(borrowerContext: BorrowerContext) {
        // Refresh messages upon selected context changes
        val loanGuid = if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN)
            borrowerContext.guid
        else
            null

        val loanAppGuid = if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN_APP)
            borrowerContext.guid
        else
            null

        messageUtils.refreshUnseen(loanGuid, loanAppGuid)

        val borrowerContextSection: ConstraintLayout = findViewById<ConstraintLayout>(R.id.borrower_context_section)!!
        val borrowerTitle: TextView = borrowerContextSection.findViewById<TextView>(R.id.borrower_context_title)!!
        val borrowerSubtitle: TextView = borrowerContextSection.findViewById<TextView>(R.id.borrower_context_subtitle)!!
        val switchLoanIcon: ImageView = borrowerContextSection.findViewById<ImageView>(PendoR.id.icon)!!
        val switchLoanText: TextView = borrowerContextSection.findViewById<TextView>(PendoR.id.title)!!

        // A USER context has no title or subtitle. The section either becomes a new loan app
        // button or is hidden entirely.
        if (borrowerContext.contextType == BorrowerContext.ContextType.USER) {
            borrowerTitle.hide()
            borrowerSubtitle.hide()

            // The new loan app button replaces the switch-loan control only when switching isn't
            // offered and the permission is held.
            val shouldDisplayNewLoanAppButton = !borrowerContext.showSwitchLoan && permissions.hasPermission("user_has_1003")

            if (shouldDisplayNewLoanAppButton) {
                switchLoanIcon.setImageDrawable(UiHelper.getDrawable(borrowerContextSection.context, R.drawable.sn_icon_plus_circle))
                switchLoanText.text = customResources.getCustomString("new_loan_app_menu_text")

                borrowerContextSection.setOnClickListener { view -> handleBorrowerTitleClick(this, borrowerTitle, view) }
            } else {
                borrowerContextSection.hide()
            }
        } else {
            // Empty title or subtitle strings hide their views instead of leaving blank lines.
            if (borrowerContext.title.isNotEmpty()) {
                borrowerTitle.text = borrowerContext.title
                borrowerTitle.show()
            } else {
                borrowerTitle.hide()
            }

            if (borrowerContext.subtitle.isNotEmpty()) {
                borrowerSubtitle.text = borrowerContext.subtitle
                borrowerSubtitle.show()
            } else {
                borrowerSubtitle.hide()
            }

            val shouldDisplayNewLoanAppButton = !borrowerContext.showSwitchLoan && permissions.hasPermission("user_has_1003")

            if (shouldDisplayNewLoanAppButton) {
                switchLoanIcon.setImageDrawable(UiHelper.getDrawable(borrowerContextSection.context, R.drawable.sn_icon_plus_circle))
                switchLoanText.text = customResources.getCustomString("new_loan_app_menu_text")

                borrowerContextSection.setOnClickListener { view -> openNewLoanAppDialog(this, view) }
            } else {
                // Otherwise the section becomes a switch-loan control that opens the borrower
                // context picker.
                switchLoanIcon.setImageDrawable(UiHelper.getDrawable(borrowerContextSection.context, R.drawable.sn_icon_arrow_left_circle))
                switchLoanText.text = borrowerContextSection.context.getString(R.string.side_nav_switch_loan)

                borrowerContextSection.setOnClickListener { view -> openBorrowerContextPicker(this, borrowerContextSection, view) }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun configureSideMenu(activity: AppCompatActivity, profile: LoProfile) {
        this.activity = activity

        // Clearing first keeps repeated calls from duplicating rows.
        navItems.clear()

        if (permissions.isAppUser() && permissions.hasPermission("loan_context")) {
            // The injected repository is replaced by the application-scoped instance before its
            // flow is observed. The observer is bound to this activity's lifecycle.
            borrowerContextRepository = BorrowerContextRepository.getRepository(application)
            findViewById<ConstraintLayout>(R.id.borrower_context_section)!!.visibility = VISIBLE

            borrowerContextRepository.borrowerContextFlow
                .asLiveData()
                .observe(activity) {
                    setUpBorrowerContext(it)
                }
        } else {
            findViewById<ConstraintLayout>(R.id.borrower_context_section)!!.visibility = GONE
        }

        // Borrower chat needs an app user and loan officer chat needs staff, both on top of
        // chatEnabled. The scanner row uses the loan officer flag.
        val borrowerChatEnabled = permissions.hasPermission("chatEnabled") && permissions.isAppUser()
        val loanOfficerChatEnabled = permissions.hasPermission("chatEnabled") && permissions.isStaff()

        val displayLoanTasks = permissions.hasPermission("hasActivityFeed") && permissions.isServicer()
        addNavItem(displayLoanTasks, context.getString(R.string.loan_tasks_title), R.drawable.sn_icon_person_check) {
            logUtils.logEvent("HOME_loantasks_sidemenu")
            navigateToActivityFeed(this, 1)
        }

        // Always present. Its title is the key that updateMessageCount and
        // updateInAppFeedbackBadge use to find it.
        addNavItem(true, context.getString(R.string.notifications_title), R.drawable.sn_icon_bell) {
            navigateToMessages(this)
        }

        val displayScanner = permissions.hasPermission("user_has_scanner") && loanOfficerChatEnabled
        addNavItem(displayScanner, context.getString(R.string.scanner_title), R.drawable.sn_icon_printer) {
            navigateToScanner(this)
        }

        // Learn is shown to staff, or to app users with borrower chat, when the education
        // permission is held.
        val displayLearn = permissions.hasPermission("user_has_education") && (permissions.isStaff() || borrowerChatEnabled)
        addNavItem(displayLearn, context.getString(R.string.learn_title), R.drawable.sn_icon_book) {
            navigateToEducation(this)
        }

        // With no app able to handle mailto, the activity-not-found failure becomes a short toast
        // instead of a crash.
        addNavItem(true, context.getString(R.string.support_title), R.drawable.sn_icon_question_mark) {
            try {
                dispatchSupportEmail(this, profile.email)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, context.getString(R.string.no_email_clients), Toast.LENGTH_SHORT).show()
            }
        }

        val isComplianceManager = permissions.hasPermission("mimero_lo_comp_snapshot") && permissions.isServicer()
        addNavItem(isComplianceManager, context.getString(R.string.mimero_tool_drawer), R.drawable.sn_icon_mimero_logo) {
            navigateToMimero(this)
        }

        // Settings and Log in are mutually exclusive, so exactly one of them is added.
        addNavItem(permissions.isLoggedIn(), context.getString(R.string.settings_title), R.drawable.sn_icon_settings) {
            navigateToAppSettings(this)
        }

        addNavItem(!permissions.isLoggedIn(), context.getString(R.string.log_in_title), R.drawable.sn_icon_settings) {
            navigateToLogin(this)
        }

        // One preference gates all three developer rows together.
        addNavItem(prefs.getBoolean(PrefKey.DEV_TOOLS_ENABLED), context.getString(R.string.dev_tools), R.drawable.sn_icon_settings) {
            navigateToDevTools(this)
        }

        addNavItem(prefs.getBoolean(PrefKey.DEV_TOOLS_ENABLED), context.getString(R.string.compose_snui_demo), R.drawable.sn_icon_settings) {
            navigateToComposeDemo(this)
        }

        addNavItem(prefs.getBoolean(PrefKey.DEV_TOOLS_ENABLED), context.getString(R.string.old_snui_demo), R.drawable.sn_icon_settings) {
            navigateToOldSnuiDemo(this)
        }

        // The adapter reads the same list object, so messageCount changes made later appear after
        // notifyDataSetChanged.
        navAdapter = NavAdapter(context, navItems)

        val listView = findViewById<ListView>(R.id.navList)!!
        listView.adapter = navAdapter
        listView.divider = null

        // The list has no headers, so the click position indexes navItems directly.
        listView.setOnItemClickListener { parent, view, position, id ->
            navItems[position].listener.onClick(view)
        }

        val drawerPane = findViewById<LinearLayout>(R.id.drawerPane)!!
        // Hidden by default and shown only when the loaded link is enabled.
        drawerPane.findViewById<View>(R.id.in_app_feedback_container)!!.hide()

        if (permissions.hasPermission("allow_in_app_feedback_links")) {
            // load starts the fetch, and the observer below handles each result.
            inAppFeedbackUtils.load()

            inAppFeedbackUtils.result.observe(activity) { link ->
                if (link.enabled) {
                    val inAppFeedbackContainer = drawerPane.findViewById<LinearLayout>(R.id.in_app_feedback_container)!!
                    inAppFeedbackContainer.show()
                    inAppFeedbackContainer.setOnClickListener {
                        // The URL is stored as seen before the badge update. A later emission for
                        // the same link then takes the seen branch.
                        prefs.putString(AppPrefKey.SEEN_IN_APP_FEEDBACK_LINK, link.linkURL)

                        updateInAppFeedbackBadge()

                        val intent = Intent(inAppFeedbackContainer.context, InAppFeedbackWebViewActivity::class.java)
                        intent.putExtra("route", link.linkURL)
                        intent.putExtra("title", link.pageTitle)
                        inAppFeedbackContainer.context.startActivity(intent)
                    }

                    val inAppFeedbackText = drawerPane.findViewById<TextView>(R.id.in_app_feedback)!!
                    inAppFeedbackText.text = link.linkText
                    inAppFeedbackText.paintFlags = Paint.UNDERLINE_TEXT_FLAG

                    val seenFeedbackLink = prefs.getString(AppPrefKey.SEEN_IN_APP_FEEDBACK_LINK)
                    // A link counts as seen when the stored URL equals the current one, so a new
                    // URL makes this false.
                    val feedbackLinkNewNotificationBadgeShown = seenFeedbackLink == link.linkURL

                    // Only show badge if:
                    //      it's for a new link
                    //      the new notification badge remains unseen
                    if (feedbackLinkNewNotificationBadgeShown) {
                        updateInAppFeedbackBadge()
                    } else if (link.showNewPill) {
                        showInAppFeedbackNotification()
                    } else {
                        // Shows the container without claiming the shared badge, leaving message
                        // counts in control.
                        drawerPane.findViewById<View>(R.id.in_app_feedback_notification_container)!!.show()
                    }
                } else {
                    drawerPane.findViewById<View>(R.id.in_app_feedback_notification_container)!!.hide()
                }
            }
        }

        // The menu button lives in the activity's own layout, not in the drawer.
        activity.findViewById<ImageView>(R.id.sideMenuButton)!!.setOnClickListener {
            openDrawer(drawerPane)
        }

        picassoUtils.loadUrl(profile.getDisplayProfile().headerImgUrl).into(findViewById<ImageView>(R.id.company_banner)!!)

        setDrawerListener(DrawerToggle(activity, this))

        // Each emission passes the unread count to updateMessageCount.
        messageUtils.liveMessages.observe(activity) {
            updateMessageCount(it.unreadCount)
        }
    }

    /**
     * These helpers take the layout explicitly, so click lambdas can reach its private goTo,
     * fields and activity.
     */
    companion object {
        internal fun navigateToAppSettings(layout: SNDrawerLayout) {
            layout.goTo(AppSettingsActivity::class.java)
        }

        internal fun navigateToDevTools(layout: SNDrawerLayout) {
            layout.goTo(DevToolsActivity::class.java)
        }

        internal fun navigateToComposeDemo(layout: SNDrawerLayout) {
            layout.goTo(SNUIComposeDemoActivity::class.java)
        }

        internal fun navigateToOldSnuiDemo(layout: SNDrawerLayout) {
            layout.goTo(SNUIDemoActivity::class.java)
        }

        internal fun navigateToLogin(layout: SNDrawerLayout) {
            layout.goTo(RalmeTiaMain::class.java)
        }

        internal fun navigateToMessages(layout: SNDrawerLayout) {
            layout.goTo(MessagesActivity::class.java)
        }

        internal fun navigateToActivityFeed(layout: SNDrawerLayout, tabIndex: Int) {
            layout.goTo(ActivityFeedActivity::class.java, tabIndex)
        }

        internal fun navigateToScanner(layout: SNDrawerLayout) {
            layout.goTo(ScannerMain::class.java)
        }

        internal fun navigateToEducation(layout: SNDrawerLayout) {
            layout.goTo(EducationActivity::class.java)
        }

        internal fun navigateToMimero(layout: SNDrawerLayout) {
            layout.goTo(MimeroActivity::class.java)
        }

        // Opens an e-mail chooser with a support request prefilled with device and account details
        internal fun dispatchSupportEmail(layout: SNDrawerLayout, loanOfficerEmail: String?) {
            // The recipient address comes from customResources rather than from the profile.
            val supportEmail = layout.customResources.getCustomString("support_email")
            val loggedInAs = if (layout.permissions.isLoggedIn()) {
                val firstName = layout.sessionStorage.getString("first_name")
                val lastName = layout.sessionStorage.getString("last_name")
                val userEmail = layout.sessionStorage.getString("user_email")
                // For example, first name A, last name B and email e give "Logged in as: A B (e)"
                // followed by a newline. When logged out the line is empty.
                String.format("Logged in as: %s %s (%s)\n", firstName, lastName, userEmail)
            } else {
                ""
            }
            // ACTION_SENDTO with a mailto: URI limits handlers to email apps. If none exists, the
            // start fails and the caller shows a toast.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Support Request")
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val osVersion = Build.VERSION.RELEASE
            val product = Build.PRODUCT
            val appVersion = layout.application.lazyComponent.versionName
            val activationCode = layout.prefs.getString(AppPrefKey.ACTIVATION_CODE)
            val deviceId = layout.prefs.getOrCreateDeviceId()
            val appId = layout.application.lazyComponent.appId
            // The body leaves blank lines for the user's description above the device, app and
            // account details.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Description of issue:\n\n\n\n" + loggedInAs + "Phone Type: " + manufacturer + " " + model + "\nPhone OS: Android" + osVersion +
                    "\nDevice Type: " + product + "\nApp Version: " + appVersion + "\n\nActivation Code: " + activationCode +
                    "\n\nLoan Officer Email: " + loanOfficerEmail + "\n\nDevice ID: " + deviceId + "\n\nApp ID: " + appId + "\n\n\n"
            )
            layout.context.startActivity(Intent.createChooser(intent, layout.context.getString(R.string.send_mail)))
        }

        private fun openBorrowerContextPicker(layout: SNDrawerLayout, borrowerContextSection: ConstraintLayout, view: View) {
            layout.closeDrawers()
            layout.logUtils.logEvent("CONTEXT_PICKER_from_menu")

            // When no activity has been configured, the picker isn't started.
            layout.activity?.startActivity(Intent(borrowerContextSection.context, BorrowerContextPickerActivity::class.java).putExtra("show_back_arrow", true))
        }

        private fun openNewLoanAppDialog(layout: SNDrawerLayout, view: View) {
            layout.closeDrawers()
            layout.logUtils.logEvent("CONTEXT_PICKER_new_loan_app_from_menu")

            // layout.activity must be an SNAppCompatActivity here, or the cast throws.
            NewLoanDialog.create(layout.activity as SNAppCompatActivity, layout.myLoanActivityResolver).show()
        }

        private fun handleBorrowerTitleClick(layout: SNDrawerLayout, borrowerTitle: TextView, view: View) {
            layout.closeDrawers()
            layout.logUtils.logEvent("CONTEXT_PICKER_new_loan_app_from_menu")

            // A visible title means a context is already shown, which opens the new loan dialog.
            // Otherwise the dashboard starts, and the embedded loan app in multi-loan mode starts
            // on top of it.
            if (borrowerTitle.visibility == VISIBLE) {
                NewLoanDialog.create(layout.activity as SNAppCompatActivity, layout.myLoanActivityResolver).show()
            } else {
                layout.activity?.startActivity(Intent(layout.activity, layout.myLoanActivityResolver.activityClass()))

                layout.activity?.startActivity(Intent(layout.activity, EmbeddedLoanAppActivity::class.java).putExtra("for_multi_loan_app", true))
            }
        }
    }

    /**
     * messageCount is mutable so updateMessageCount can change a row in place. Only the
     * Notifications row ever gets a nonzero count.
     */
    private inner class NavItem(var title: String, var icon: Int, val listener: OnClickListener, var messageCount: Int = 0)

    /**
     * Renders navItems as drawer rows, and displays a row's alert count only when it is positive.
     */
    private inner class NavAdapter(private val context: Context, private val navItems: List<NavItem>) : BaseAdapter() {
        override fun getCount(): Int {
            return navItems.size
        }

        override fun getItem(position: Int): NavItem {
            return navItems[position]
        }

        /**
         * Every row reports id 0; item clicks use the position instead.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding = DrawerItemBinding.inflate(LayoutInflater.from(context), parent, false)
            val item = navItems[position]

            binding.title.text = item.title
            binding.icon.setImageDrawable(UiHelper.getDrawable(context, item.icon))

            // For example, messageCount 4 shows "4", while 0 hides the count view.
            if (item.messageCount > 0) {
                binding.alertCount.text = item.messageCount.toString()
                binding.alertCount.visibility = VISIBLE
            } else {
                binding.alertCount.visibility = GONE
            }

            return binding.root
        }
    }
}
