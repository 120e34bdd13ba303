/*
 * Runs the loan-task activity feed screen. It inflates the layout, ties the toolbar to a
 * navigation graph, and follows the view model's live data for the profile, title, menu visibility
 * and refresh state. Gestures from the feed fragments (swipes, taps, menu choices, task actions)
 * come in through the public methods here. These log analytics events, call vm inside coroutines
 * launched in this activity's own scope, and then show a snackbar whose Undo action calls
 * undoMutation. Broadcast intents are held in pendingIntent until the next onResume. The profile
 * field must be set by the profileLive observer before the toolbar profile button or the SHARE_APP
 * action reads it.
 */
package com.ralmetia.activityFeed.controllers

import actions.ActionHandler
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.fragments.AppraisalHistoryData.Argument.AsAppUser as AppUserFragment
import app.fragments.AppraisalHistoryData.Argument.AsDisclosureAssignment as ArgumentDisclosure
import app.auth.PermissionChecker
import app.auth.SessionUtils
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import app.ui.binding2.ActivityFeedActivityBinding
import app.di.AppInjector
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.json2.hide
import app.json2.show
import app.json2.initSideNav
import app.json2.setBottomNavState
import feedback.WootricUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import dagger.Lazy
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.loans2.AbstractLoanTask
import app.loans2.ActionType
import app.loans2.ActivityAction
import app.loans2.AggregatedLoanTask
import app.loans2.LoanTask
import app.loans2.LoanTaskGroup
import app.contacts3.Link
import app.contacts3.LoProfile
import app.contacts4.ProfileRepository
import app.loans.RedirectingImageLoader
import app.loans.Updater
import app.prefs.CounterKey
import app.prefs.PrefKey
import app.prefs.Preferences
import app.ui2.SnackbarHelper
import app.activityfeed.ActivityFeedViewModel
import app.activityfeed.undoMutation
import kotlin.coroutines.CoroutineContext

class ActivityFeedActivity : SNAppCompatActivity(), CoroutineScope {
    companion object

    @Inject lateinit var profileCache: RedirectingImageLoader
    lateinit var profile: LoProfile
    lateinit var navController: NavController
    @Inject lateinit var actionUtils: ActionHandler
    @Inject lateinit var prefs: Preferences
    @Inject lateinit var updater: Lazy<Updater>
    @Inject lateinit var sessionUtils: Lazy<SessionUtils>
    @Inject lateinit var profileProvider: ProfileRepository
    @Inject lateinit var permissionChecker: PermissionChecker

    val vm: ActivityFeedViewModel by viewModels()
    private val analyticsTracker get() = logUtils
    private lateinit var binding: ActivityFeedActivityBinding
    /**
     * Stays false until the loadingFlow started in onStart completes, so links opened before then
     * pass false to openLink.
     */
    private var customTabsReady = false
    /**
     * Holds only the latest broadcast intent. A second broadcast before onResume replaces the
     * first, and onResume clears the field after handing it to handleResults.
     */
    private var pendingIntent: Intent? = null
    private var snackbar: Snackbar? = null
    @Inject lateinit var quatevanUtils: WootricUtils

    /**
     * A SupervisorJob is the parent of every coroutine launched here, so one failing child does
     * not cancel the others. onDestroy cancels it, which stops all outstanding work.
     */
    private val job = SupervisorJob()
    /**
     * Set only in onResume, when the activity is opened with the fragmentNumber extra equal to 1.
     */
    private var finishOnBack = false

    /**
     * Registered in onCreate for the "sn_activity_feed" action and unregistered in onDestroy. It
     * only stores the intent, so handling waits for the activity to resume.
     */
    private val localBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            pendingIntent = intent
        }
    }

    /**
     * Callers often run on the IO scope, so the indicator change always hops to Dispatchers.Main.
     * runCatching discards any exception from show or hide, so it never reaches the caller.
     */
    fun setLoading(loading: Boolean) {
        launch(Dispatchers.Main) {
            binding.toolbar.loadIndicator.runCatching {
                if (loading) show() else hide()
            }
        }
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    fun handleLink(link: Link) {
        openLink(link, customTabsReady)
    }

    /**
     * Two steps run in sequence: refreshAll first, then getCurrentProfile(false) only after it
     * succeeds. The swipe spinner is stopped on every outcome: success, a failure in the first
     * step, or a failure in the second. Both errors are passed to reportError, and both
     * subscriptions are registered with addDisposable.
     */
    fun refreshFeed(swipeContainer: SwipeRefreshLayout) {
        addDisposable(updater.get().refreshAll(sessionUtils.get())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                addDisposable(profileProvider.getCurrentProfile(false)
                    .subscribe({
                        swipeContainer.isRefreshing = false
                    }, {
                        swipeContainer.isRefreshing = false
                        reportError(it)
                    }))
            }, {
                swipeContainer.isRefreshing = false
                reportError(it)
            }))
    }

    /**
     * Only the main feed destination reloads, using the servicerId set by the profile observer;
     * any other destination does nothing.
     */
    fun refreshCurrentFragment() {
        when (navController.currentDestination?.id) {
            R.id.fragmentActivityFeedMain -> vm.loadFeed(vm.servicerId)
        }
    }

    /**
     * Whether the aggregated list is showing is read inside the coroutine before the undo call.
     * invokeOnCompletion clears the loader after success, failure or cancellation alike.
     */
    fun undoMutate() {
        setLoading(true)
        launch {
            val isAggregated = navController.currentDestination?.id == R.id.fragmentActivityFeedAggregatedTaskList
            vm.undoMutation(false, isAggregated)
            refreshCurrentFragment()
        }.invokeOnCompletion {
            setLoading(false)
        }
    }

    fun removeResolved() {
        launch {
            vm.removeResolved()
        }
    }

    /**
     * A task page opened directly through the fragmentNumber extra closes the activity instead of
     * popping back to the feed.
     */
    override fun onBackPressed() {
        if (navController.currentDestination?.id == R.id.fragmentActivityFeedTaskPage && finishOnBack) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The preference is written first, so shouldShowOnboardingCard returns false from then on,
     * even if the card cannot be cleared now. The live cards are cleared only when the main feed
     * is showing and the nav host's first child is a FragmentActivityFeedMain.
     */
    fun dismissOnboardingCard() {
        prefs.putBoolean(PrefKey.DISMISSED_ONBOARDING_CARD, true)
        if (navController.currentDestination?.id == R.id.fragmentActivityFeedMain) {
            (((supportFragmentManager.findFragmentById(R.id.af_nav_host_fragment) as? NavHostFragment)
                ?.childFragmentManager?.fragments?.get(0)) as? FragmentActivityFeedMain)?.clearCards()
        }
    }

    /**
     * The plural message uses the size of tasksToUndo; for example, 3 resolved tasks selects the
     * plural form formatted with 3. Any earlier snackbar is dismissed first, so only one undo bar
     * is shown; it lasts 5000 ms. If the nav host has no view, nothing is shown.
     */
    fun showUndoSnackbar() {
        val view = (supportFragmentManager.findFragmentById(R.id.af_nav_host_fragment) as? NavHostFragment)?.view
        val message = resources.getQuantityString(R.plurals.af_tasks_resolved, vm.tasksToUndo.size, vm.tasksToUndo.size)
        if (view != null) {
            snackbar?.dismiss()
            snackbar = SnackbarHelper.makeSnackbar(view, message,
                ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_check_circle, null))
            snackbar?.setAction(getString(R.string.undo)) {
                undoMutate()
            }?.setDuration(5000)?.show()
        }
    }

    /**
     * Only request code 123 with RESULT_OK shows the email-share confirmation; any other code or
     * result is ignored after the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            123 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (supportFragmentManager.findFragmentById(R.id.af_nav_host_fragment) as? NavHostFragment)?.view?.let { view ->
                        val message = getString(R.string.email_share_snackbar_text)
                        val snackBar = SnackbarHelper.makeSnackbar(view, message)
                        snackBar.setAction(getString(R.string.snackbar_hide)) {
                            snackBar.dismiss()
                        }.setDuration(5000)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * The binding must be set as content before findNavController, because the nav host fragment
     * lives in this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        createMenuBuilder()
            .setTitle("")
            .setProfileListener {
                analyticsTracker.logEvent("HOME_profile")
                startActivity(Intent(this@ActivityFeedActivity, ProfileActivity::class.java).apply {
                    putExtra("CONTACT_ID", profile.contactID)
                    putExtra("SHOW_LICENSES", profile.hasLicenses)
                    putExtra("from_activity_feed", true)
                })
            }.bindToolbar()

        navController = Navigation.findNavController(this, R.id.af_nav_host_fragment)

        binding.toolbar.toolbarWidget.setupWithNavController(navController)

        binding.toolbar.toolbarWidget.setNavigationOnClickListener {
            onBackPressed()
        }

        // Dismissing the snackbar on every navigation keeps an Undo from a previous page off the
        // new one. Arriving at the task page also calls vm.refresh.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            snackbar?.dismiss()
            if (destination.id != R.id.fragmentActivityFeedMain) {
                binding.toolbar.toolbarWidget.navigationIcon = getDrawable(R.drawable.ic_keyboard_backspace_white_24dp)
            }
            if (destination.id == R.id.fragmentActivityFeedTaskPage) {
                vm.refresh()
            }
        }

        // mutate() gives this drawable its own state, so the white tint does not change other
        // users of the same resource.
        val refreshDrawable = ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_settings, null)?.mutate().apply {
            this?.setTint(ResourcesCompat.getColor(resources, R.color.white, null))
        }

        binding.toolbar.toolbarWidget.overflowIcon = refreshDrawable

        // Fills profile and copies contactID.guid and contactID.id into vm before
        // loadLoanTaskSettings, which runs after both are set.
        vm.profileLive.observe(this) { resultProfile ->
            profile = resultProfile
            vm.servicerId = profile.contactID.guid
            vm.loanTaskGuid = profile.contactID.id
            vm.loadLoanTaskSettings()

            binding.toolbar.profileImageButton.bgColor = R.color.sn_color_white
            binding.toolbar.profileImageButton.textColor = R.color.sn_color_accent
            binding.toolbar.profileImageButton.setUserInfoState(resultProfile.getDisplayProfile().profileImgUrl,
                resultProfile.formattedServicerName to resultProfile.formattedLastName)
        }

        vm.titleLive.observe(this) {
            binding.toolbar.titleText.text = it
            binding.toolbar.titleText.setPadding(0, 0, 0, 0)
        }

        vm.menuLive.observe(this) {
            binding.toolbar.menuButtons.visibility = if (it) View.VISIBLE else View.GONE
            binding.toolbar.profileImageButton.visibility = if (it) View.VISIBLE else View.GONE
        }

        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the menu appears or
        // disappears with this flag.
        vm.refreshingLive.observe(this) {
            binding.toolbar.toolbarWidget.overflowIcon?.setVisible(it, true)
            invalidateOptionsMenu()
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(localBroadcastReceiver, IntentFilter("sn_activity_feed"))
        quatevanUtils.showSurvey(this)
    }

    /**
     * The menu is inflated only while refreshingLive is true; otherwise it stays empty. The
     * settings item is visible only on the task page. Returning true always lets the framework
     * display whatever was added.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (vm.refreshingLive.value == true) {
            menuInflater.inflate(R.menu.af_menu, menu)
            menu.findItem(R.id.af_settings)?.isVisible = navController.currentDestination?.id == R.id.fragmentActivityFeedTaskPage
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver)
    }

    /**
     * Replacing the stored intent lets onResume read the fragmentNumber extra from the newest
     * delivery.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Mark-resolved first empties tasksToUndo, so the later snackbar counts only this batch. The
     * task page awaits markAllResolved and stores its result. The aggregated list resolves by
     * aggregatedCount.value and collects the undo list by aggregatedCount.key. The snackbar is
     * then shown on Main. Unknown items return false, leaving them to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.af_mark_resolved -> {
                vm.tasksToUndo.removeAll(vm.tasksToUndo)
                setLoading(true)
                launch {
                    when (navController.currentDestination?.id) {
                        R.id.fragmentActivityFeedTaskPage -> {
                            analyticsTracker.logEvent("LOAN_TASKS_mark_all_resolved")
                            vm.tasksToUndo.addAll(vm.markAllResolved().await())
                            vm.refresh()
                        }
                        R.id.fragmentActivityFeedAggregatedTaskList -> {
                            analyticsTracker.logEvent("LOAN_TASKS_mark_all_resolved_aggregate")
                            vm.markAllResolvedAggregate(vm.aggregatedCount.value)
                            vm.tasksToUndo.addAll(vm.collectResolved(vm.aggregatedCount.key).await())
                        }
                    }
                    setLoading(false)
                    launch(Dispatchers.Main) { showUndoSnackbar() }
                }
            }
            R.id.af_settings -> {
                analyticsTracker.logEvent("LOAN_TASKS_settings")
                navController.navigate(R.id.activityFeedSettingsFragment,
                    bundleOf("FROM_AGGREGATE_PAGE" to (navController.currentDestination?.id == R.id.fragmentActivityFeedAggregatedTaskList)))
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * A fragmentNumber of 1 opens the task page once: the extra is removed so later resumes do not
     * navigate again, the bottom bar is hidden, and back then finishes the activity.
     */
    override fun onResume() {
        super.onResume()
        setBottomNavState(R.id.activityFeedBtn, R.id.activityFeedBtnTxt)

        vm.profileLive.observe(this) { updatedProfile ->
            initSideNav(updatedProfile)
        }

        if (intent.getIntExtra("fragmentNumber", 0) == 1) {
            navController.navigate(R.id.fragmentActivityFeedTaskPage)
            intent.removeExtra("fragmentNumber")
            binding.bottomBarInclude.hide()
            finishOnBack = true
        }

        // The pending broadcast is handled and then dropped, so each intent is processed at most
        // once.
        pendingIntent?.let {
            handleResults(it)
            pendingIntent = null
        }
    }

    /**
     * Each start runs loadingFlow again and stores whether custom tabs can be used.
     */
    override fun onStart() {
        super.onStart()
        launch {
            customTabsReady = loadingFlow().await()
        }
    }

    /**
     * Only a FROM extra of "twoFactorAuth" or "pdfViewer" is acted on; a null intent, a missing
     * extra or any other value does nothing.
     */
    fun handleResults(intent: Intent?) {
        intent?.getStringExtra("FROM")?.let { from ->
            when (from) {
                "twoFactorAuth" -> launch { actionUtils.onTwoFactorAuthResult(intent, this@ActivityFeedActivity) }
                "pdfViewer" -> launch {
                    actionUtils.openLoanDocument(intent.getStringExtra("LOAN_DOC_ID"), this@ActivityFeedActivity)
                }
            }
        }
    }

    /**
     * Returns true only when the card has not been dismissed and the home view count is below 10.
     * For example, a count of 9 returns true and 10 returns false.
     */
    private fun shouldShowOnboardingCard(): Boolean {
        if (prefs.getBoolean(PrefKey.DISMISSED_ONBOARDING_CARD)) return false
        if (prefs.getInt(CounterKey.HOME_SCREEN_VIEW_COUNT) < 10 && !prefs.getBoolean(PrefKey.DISMISSED_ONBOARDING_CARD)) return true
        // The view count is read once more before giving up on the card
        prefs.getInt(CounterKey.HOME_SCREEN_VIEW_COUNT)
        return false
    }

    /**
     * Each branch assumes argument.value holds the type it casts to; a mismatch throws
     * ClassCastException. SHARE_APP needs profile to be set already. Types not listed are ignored.
     */
    fun doAction(action: ActivityAction) {
        when (action.action) {
            ActionType.VIEW_APPRAISAL -> actionUtils.openAppraisal(action, this@ActivityFeedActivity)
            ActionType.VIEW_APP_USER -> actionUtils.showContact(action.argument.value as AppUserFragment, this@ActivityFeedActivity)
            ActionType.VIEW_LOAN_OPTIONS -> actionUtils.showLoanBottomSheet(action, this@ActivityFeedActivity)
            ActionType.ORDER_CREDIT -> actionUtils.openCreditOrder(action, this@ActivityFeedActivity)
            ActionType.REVIEW_USER_LOAN_APP -> actionUtils.openLoanAppDetails(action, this@ActivityFeedActivity)
            ActionType.LINK_CLICK -> actionUtils.handleLink(action.argument.value as Link, this@ActivityFeedActivity)
            ActionType.SHARE_APP -> actionUtils.shareProfile(profile, this@ActivityFeedActivity)
            ActionType.VIEW_DOCUMENT -> actionUtils.handleDocumentAction(action, this@ActivityFeedActivity)
            ActionType.SHOW_MESSAGE -> actionUtils.showToast(action.argument.value as String, this@ActivityFeedActivity)
            ActionType.PRICING -> actionUtils.openOnboarding(this@ActivityFeedActivity)
            // A missing guid or disclosure package becomes an empty string. loanType "LoanApp"
            // maps to LOAN_APP, "RemoteLoan" to REMOTE_LOAN, and anything else, null included, to
            // LOAN.
            ActionType.HANDLE_DISCLOSURE_ASSIGNMENT -> {
                val argumentDisclosure = action.argument.value as ArgumentDisclosure
                val loanDoc = argumentDisclosure.guid ?: ""
                val loanEntityInfo = argumentDisclosure.disclosurePackage
                val id = loanEntityInfo?.loanGuid ?: ""
                val type = when (loanEntityInfo?.loanType) {
                    "LoanApp" -> LoanEntityType.LOAN_APP
                    "RemoteLoan" -> LoanEntityType.REMOTE_LOAN
                    else -> LoanEntityType.LOAN
                }
                launch {
                    actionUtils.handleDisclosures(loanDoc, LoanReference(type, id), this@ActivityFeedActivity)
                }
            }
            // Like the disclosure branch, it runs inside a coroutine in this activity's scope on
            // Dispatchers.IO.
            ActionType.VIEW_VOA_REPORT -> launch {
                actionUtils.viewVoaReport(action.argument.value as String, this@ActivityFeedActivity)
            }
            else -> Unit
        }
    }

    /**
     * The generic tap event is always logged. Aggregated tasks stop there, a null task matches no
     * type, and an unlisted type adds no second event.
     */
    fun trackLoanTaskTapped(loanTask: AbstractLoanTask?) {
        analyticsTracker.logEvent("LOAN_TASK_tapped")
        if (loanTask is AggregatedLoanTask) return
        when (loanTask?.type) {
            "voa_report_to_review" -> analyticsTracker.logEvent("LOAN_TASK_tapped_review_voa")
            "credit_report_ready" -> analyticsTracker.logEvent("LOAN_TASK_tapped_credit_report_received")
            "disclosure_assignment_assigned_to_servicer" -> analyticsTracker.logEvent("LOAN_TASK_tapped_sign_disclosure")
            "appraisal_ready" -> analyticsTracker.logEvent("LOAN_TASK_tapped_appraisal_received")
            "credit_authorization_received" -> analyticsTracker.logEvent("LOAN_TASK_tapped_credit_auth_received")
            "loan_app_submitted" -> analyticsTracker.logEvent("LOAN_TASK_tapped_loan_application")
            "doc_uploaded" -> analyticsTracker.logEvent("LOAN_TASK_tapped_document_uploaded")
        }
    }

    /**
     * Same pattern as the tap tracking. A LoanTaskGroup also logs its own group event before the
     * type-specific one.
     */
    fun trackLoanTaskSwiped(loanTask: AbstractLoanTask?) {
        analyticsTracker.logEvent("LOAN_TASK_SWIPED")
        if (loanTask is AggregatedLoanTask) return
        if (loanTask is LoanTaskGroup) analyticsTracker.logEvent("HOME_loantasks_aggregated_group_swiped")
        when (loanTask?.type) {
            "voa_report_to_review" -> analyticsTracker.logEvent("LOAN_TASK_swiped_review_voa")
            "credit_report_ready" -> analyticsTracker.logEvent("LOAN_TASK_swiped_credit_report_received")
            "disclosure_assignment_assigned_to_servicer" -> analyticsTracker.logEvent("LOAN_TASK_swiped_sign_disclosure")
            "appraisal_ready" -> analyticsTracker.logEvent("LOAN_TASK_swiped_appraisal_received")
            "credit_authorization_received" -> analyticsTracker.logEvent("LOAN_TASK_swiped_credit_auth_received")
            "loan_app_submitted" -> analyticsTracker.logEvent("LOAN_TASK_swiped_loan_application")
            "doc_uploaded" -> analyticsTracker.logEvent("LOAN_TASK_swiped_document_uploaded")
        }
    }

    /**
     * Every launch without an explicit dispatcher runs on Dispatchers.IO under job, which is why
     * UI updates switch to Main.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    /**
     * A "proTip" card only records that it was seen and dismisses the first task, with no loader
     * or undo. Other swipes empty tasksToUndo first and reload paged tasks according to the
     * current destination.
     */
    fun swiped(position: Int, loanTask: AbstractLoanTask?) {
        if (loanTask?.type == "proTip") {
            prefs.putBoolean(PrefKey.HAS_SEEN_AF_PRO_TIP, true)
            vm.dismissFirstTask()
        } else {
            trackLoanTaskSwiped(loanTask)
            setLoading(true)

            vm.tasksToUndo.removeAll(vm.tasksToUndo)

            launch {
                when (navController.currentDestination?.id) {
                    R.id.fragmentActivityFeedMain -> {
                        // When the onboarding card is shown it takes a list slot, so a swipe at
                        // position 3 is sent as 2. The main fragment then reloads with the
                        // profile's guid, or an empty string if none is loaded.
                        vm.loadPagedTasks(position = if (shouldShowOnboardingCard()) position - 1 else position,
                            taskGuid = (loanTask as? LoanTask)?.guid)
                        (((supportFragmentManager.findFragmentById(R.id.af_nav_host_fragment) as? NavHostFragment)
                            ?.childFragmentManager?.fragments?.get(0)) as? FragmentActivityFeedMain)
                            ?.loadFeed(vm.profileLive.value?.contactID?.guid ?: "")
                    }
                    R.id.fragmentActivityFeedTaskPage -> {
                        // On the task page the position is always reduced by one before loading.
                        vm.loadPagedTasks(position - 1)
                    }
                    R.id.fragmentActivityFeedAggregatedTaskList -> {
                        vm.loadPagedTasks(vm.aggregatedCount.value, position)
                    }
                }
            }.invokeOnCompletion {
                setLoading(false)
                launch(Dispatchers.Main) { showUndoSnackbar() }
            }
        }
    }

    /**
     * Passes the guids, action and state to vm.mutateLoanTask unchanged.
     */
    fun updateTasksState(guid: ArrayList<String>, action: Int, state: Int) {
        vm.mutateLoanTask(guid, action, state)
    }
}
