/*
 * Builds the content of the navigation drawer for one activity. buildDrawer fills the profile and
 * repository fields, may add a borrower context row and an in-app feedback link, and gets the item
 * list from buildMenuItems. Each DrawerItemInfo carries a click lambda that starts an activity,
 * sends a support email or shows a dialog. Which entries appear depends on PermissionChecker
 * checks and one preference. The click lambdas read fields that buildDrawer sets, so buildDrawer
 * has to run before any drawer click.
 */
package app.menu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.contacts3.LoProfile
import app.contacts4.ProfileProvider
import app.belnevik.BelneVikStore
import app.dialog.NewLoanDialog
import app.loans.DashboardRouter
import app.pricing2.PricingViewModel
import app.prefs.AppPrefKey
import app.prefs.PrefKey
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.AppSettingsActivity
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.auth.controllers.DevToolsActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.inAppFeedback.activities.InAppFeedbackWebViewActivity
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.resources.R
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.snui.demo.SNUIComposeDemoActivity
import com.ralmetia.snui.demo.SNUIDemoActivity
import com.ralmetia.snui.widget.BorrowerContextDrawerInfo
import com.ralmetia.snui.widget.SNUIDrawerContentState
import com.ralmetia.snui.widget.DrawerItemInfo
import com.ralmetia.snui.widget.InAppFeedBack
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * profile and borrowerContextRepository are lateinit and are assigned again on every buildDrawer
 * call. Reading either one before the first call throws UninitializedPropertyAccessException.
 */
class NavigationMenu @Inject constructor(
    private val profileProvider: ProfileProvider,
    val prefs: Preferences,
    private val sessionStorage: SessionStorage,
    val userPermissions: PermissionChecker,
    private val customResources: BelneVikStore,
    private val application: GlobalApplication,
    private val inAppFeedbackUtils: PricingViewModel,
    val myLoanActivityResolver: DashboardRouter
) {
    lateinit var profile: LoProfile
    lateinit var borrowerContextRepository: BorrowerContextRepository

    fun buildDrawer(activity: SNAppCompatActivity): SNUIDrawerContentState {
        borrowerContextRepository = BorrowerContextRepository.getRepository(application)
        // With no cached profile, a placeholder LoProfile built from a SERVICER ContactRef is used
        // instead. This keeps profile initialised for the banner URL and the support email click.
        profile = profileProvider.getCachedProfile() ?: LoProfile(ContactRef(ContactType.SERVICER, "", ""))

        var borrowerContextItem: BorrowerContextDrawerInfo? = null
        // The borrower context row is only offered to app users holding the "loan_context"
        // permission. It shows the context stored when the drawer is built, read before the state
        // is returned.
        if (userPermissions.isAppUser() && userPermissions.hasPermission("loan_context")) {
            // runBlocking holds the calling thread until the flow emits. first() takes that one
            // value and stops collecting, so later context changes do not reach this drawer state.
            borrowerContextItem = buildBorrowerContextItem(borrowerContext = runBlocking { borrowerContextRepository.borrowerContextFlow.first() }, activity)
        }

        var link: InAppFeedBack? = null
        // The link is only created when the permission is granted and the loaded result reports
        // enabled. It is assigned inside the observer callback registered with the activity, and
        // the returned state carries whatever link holds when the return runs.
        if (userPermissions.hasPermission("allow_in_app_feedback_links")) {
            inAppFeedbackUtils.load()
            inAppFeedbackUtils.result.observe(activity) {
                if (it.enabled) {
                    link = InAppFeedBack(
                        showNew = prefs.getString(AppPrefKey.SEEN_IN_APP_FEEDBACK_LINK) != it.linkURL,
                        title = it.linkText
                    ) {
                        prefs.putString(AppPrefKey.SEEN_IN_APP_FEEDBACK_LINK, it.linkURL)
                        val feedbackIntent = Intent(activity, InAppFeedbackWebViewActivity::class.java)
                        feedbackIntent.putExtra("route", it.linkURL)
                        feedbackIntent.putExtra("title", it.pageTitle)
                        activity.startActivity(feedbackIntent)
                    }
                }
            }
        }

        return SNUIDrawerContentState(
            companyBannerUrl = profile.getDisplayProfile().headerImgUrl,
            borrowerContextDrawerInfo = borrowerContextItem,
            drawerItems = activity.buildMenuItems(),
            inAppFeedBack = link
        )
    }

    /**
     * Entries whose condition fails are added as null and removed by filterNotNull at the end, so
     * the order of the add calls is the display order. Notifications, support and settings are
     * added without conditions.
     */
    private fun SNAppCompatActivity.buildMenuItems(): List<DrawerItemInfo> {
        return mutableListOf<DrawerItemInfo?>().apply {
            add(
                if (userPermissions.hasPermission("hasActivityFeed") && userPermissions.isServicer()) {
                    DrawerItemInfo(icon = R.drawable.sn_icon_person_check, title = getString(R.string.loan_tasks_title)) {
                        // The fragmentNumber extra 1 is passed to ActivityFeedActivity, which
                        // reads it to pick its view.
                        startActivity(
                            Intent(this@buildMenuItems, ActivityFeedActivity::class.java)
                                .putExtra("fragmentNumber", 1)
                        )
                    }
                } else null
            )
            add(
                DrawerItemInfo(icon = R.drawable.sn_icon_bell, title = getString(R.string.notifications_title)) {
                    startActivity(Intent(this@buildMenuItems, MessagesActivity::class.java))
                }
            )
            add(
                if (userPermissions.hasPermission("user_has_scanner") && userPermissions.hasPermission("chatEnabled") && userPermissions.isServicerOrPartner()) {
                    DrawerItemInfo(icon = R.drawable.sn_icon_printer, title = getString(R.string.scanner_title)) {
                        startActivity(Intent(this@buildMenuItems, ScannerMain::class.java))
                    }
                } else null
            )
            // && binds tighter than ||, so isStaff alone is enough. A staff user without the
            // education or chat permission still gets the Learn entry.
            add(
                if (userPermissions.hasPermission("user_has_education") && userPermissions.hasPermission("chatEnabled") && userPermissions.isAppUser() ||
                userPermissions.isStaff()) {
                    DrawerItemInfo(icon = R.drawable.sn_icon_book, title = getString(R.string.learn_title)) {
                        startActivity(Intent(this@buildMenuItems, EducationActivity::class.java))
                    }
                } else null
            )
            add(
                DrawerItemInfo(
                    icon = R.drawable.sn_icon_question_mark,
                    title = getString(R.string.support_title),
                    click = {
                        try {
                            // profile.email can be null, and it is then written into the body as
                            // the text "null". If starting the email intent throws
                            // ActivityNotFoundException, a short toast is shown instead.
                            sendSupportEmail(profile.email, this@buildMenuItems)
                        } catch (exception: ActivityNotFoundException) {
                            Toast.makeText(this@buildMenuItems, getString(R.string.no_email_clients), Toast.LENGTH_SHORT).show()
                        }
                    })
            )
            // The title and the target both depend on isLoggedIn, but at different times. The
            // title is fixed when the list is built, while the target is chosen on each click.
            add(
                DrawerItemInfo(
                    icon = R.drawable.sn_icon_settings,
                    title = getString(if (userPermissions.isLoggedIn()) R.string.settings_title else R.string.log_in_title)
                ) {
                    startActivity(
                        Intent(
                            this@buildMenuItems,
                            if (userPermissions.isLoggedIn()) AppSettingsActivity::class.java else RalmeTiaMain::class.java
                        )
                    )
                }
            )
            // The three dev entries share the settings icon. Each copy keeps devTools' icon and
            // replaces the title and, through the trailing lambda, the click action.
            if (prefs.getBoolean(PrefKey.DEV_TOOLS_ENABLED)) {
                val devTools = DrawerItemInfo(
                    icon = R.drawable.sn_icon_settings,
                    title = getString(R.string.dev_tools)
                ) {
                    startActivity(Intent(this@buildMenuItems, DevToolsActivity::class.java))
                }
                add(devTools)

                add(
                    devTools.copy(title = getString(R.string.compose_snui_demo)) {
                        startActivity(Intent(this@buildMenuItems, SNUIComposeDemoActivity::class.java))
                    }
                )

                add(
                    devTools.copy(title = getString(R.string.old_snui_demo)) {
                        startActivity(Intent(this@buildMenuItems, SNUIDemoActivity::class.java))
                    }
                )
            }
        }.filterNotNull()
    }

    /**
     * Builds an ACTION_SENDTO mailto intent addressed to the custom support address, with the
     * subject "Support Request" and a body made of a blank description area followed by diagnostic
     * lines. It is launched through a chooser, so the user picks the mail app.
     */
    private fun sendSupportEmail(loanOfficerEmail: String?, activity: SNAppCompatActivity) {
        val supportEmailAddress = customResources.getCustomString("support_email")
        // The user line ends in its own newline so "Phone Type" starts on a fresh line, for
        // example "Logged in as: F L (E)\n". When logged out it is empty and adds no line.
        val userName: String = if (userPermissions.isLoggedIn()) {
            val firstName = sessionStorage.getString("first_name")
            val lastName = sessionStorage.getString("last_name")
            val email = sessionStorage.getString("user_email")
            String.format("Logged in as: %s %s (%s)\n", firstName, lastName, email)
        } else {
            ""
        }

        // The mailto: URI has no address. The recipient comes from EXTRA_EMAIL, which must be an
        // array.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmailAddress))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Support Request")

        val phoneType = Build.MANUFACTURER + " " + Build.MODEL
        // No space is inserted, so a release of "14" gives "Android14".
        val phoneOs = "Android" + Build.VERSION.RELEASE
        val deviceType = Build.PRODUCT
        val appVersion = application.lazyComponent.versionName
        val activationCode = prefs.getString(AppPrefKey.ACTIVATION_CODE)
        // getOrCreateDeviceId is called on every support email. The name indicates it can also
        // create the ID at that point.
        val deviceId = prefs.getOrCreateDeviceId()
        val appId = application.lazyComponent.appId
        // The body order is description space, optional user line, phone type, OS, product, app
        // version, activation code, loan officer email, device ID and app ID. Most of these lines
        // are followed by blank lines.
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "Description of issue:\n\n\n" +
                "\n" +
                userName +
                "Phone Type: " +
                phoneType +
                "\n" +
                "Phone OS: " +
                phoneOs +
                "\n" +
                "Device Type: " +
                deviceType +
                "\n" +
                "App Version: " +
                appVersion +
                "\n" +
                "\n" +
                "Activation Code: " +
                activationCode +
                "\n" +
                "\n" +
                "Loan Officer Email: " +
                loanOfficerEmail +
                "\n" +
                "\n" +
                "Device ID: " +
                deviceId +
                "\n" +
                "\n" +
                "App ID: " +
                appId +
                "\n" +
                "\n\n" +
                ""
        )
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_mail)))
    }

    /**
     * Builds the borrower context row. Its title and subtitle come from the context, and its
     * action is either starting a new loan application or switching loans.
     */
    private fun buildBorrowerContextItem(
        borrowerContext: BorrowerContext, activity: SNAppCompatActivity
    ): BorrowerContextDrawerInfo {
        // This starts as an empty lambda, but both branches below replace it, so the row never
        // keeps a no-op click.
        var onClick = {}
        val icon: Int
        val title: String
        // The new loan action is offered only when the context does not ask for loan switching and
        // the user has user_has_1003. Every other case falls to the switch loan picker.
        if (!borrowerContext.showSwitchLoan &&
            userPermissions.hasPermission("user_has_1003")
        ) {
            onClick = {
                if (borrowerContext.contextType != BorrowerContext.ContextType.USER) {
                    activity.startActivity(
                        Intent(activity, myLoanActivityResolver.activityClass())
                    )
                    activity.startActivity(
                        Intent(activity, EmbeddedLoanAppActivity::class.java)
                            .putExtra("for_multi_loan_app", true)
                    )
                } else {
                    NewLoanDialog.create(activity, myLoanActivityResolver).show()
                }
            }
            icon = R.drawable.sn_icon_plus_circle
            // The new loan title comes from the custom string store, while the switch title below
            // comes from app resources.
            title = customResources.getCustomString("new_loan_app_menu_text")

        } else {
            onClick = {
                activity.startActivity(
                    Intent(activity, BorrowerContextPickerActivity::class.java)
                        .putExtra("show_back_arrow", true)
                )
            }
            icon = R.drawable.sn_icon_arrow_left_circle
            title = activity.getString(R.string.side_nav_switch_loan)
        }
        return BorrowerContextDrawerInfo(
            title = borrowerContext.title,
            subtitle = borrowerContext.subtitle,
            drawerItem = DrawerItemInfo(
                icon = icon, title = title, click = onClick
            )
        )
    }
}
