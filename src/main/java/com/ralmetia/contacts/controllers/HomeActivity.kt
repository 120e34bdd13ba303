/*
 * Runs the home screen of the loans client: a banner and profile card, quick links, an optional
 * loan application button and a compliance footer, with pull-to-refresh. On every resume, onResume
 * fetches the profile with getCurrentProfile(true) and passes it to renderProfile. A swipe goes
 * through validateConnectionAndLoad. In borrower mode with the loan_context feature, it asks the
 * view model to check the borrower context, and the borrowerValidity observer then calls
 * loadHomeData or shows a blocking dialog. loadHomeData runs the updater refresh and then re-reads
 * the profile. Button data comes back through the view model's buttonData LiveData.
 */
package com.ralmetia.contacts.controllers

import app.contacts3.contactId
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.ui.binding2.HomeBinding
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.borrower.BorrowerContext
import app.contacts3.Link
import app.contacts3.LoProfile
import app.contacts3.LoanAppButton
import app.contacts4.LinksRepository
import app.contacts4.ProfileListPresenter
import app.contacts4.ProfileRepository
import app.belnevik.BelneVikStore
import app.di.AppInjector
import app.json2.SwipeRefreshUtils
import app.json2.getDefaultErrorMessage
import app.json2.hasPhoneNumber
import app.json2.hide
import app.json2.initComplianceFooter
import app.json2.initSideNav
import app.json2.isConnected
import app.json2.isTestMode
import app.json2.setBottomNavState
import app.json2.show
import app.loans.ConfigStore
import app.loans.DashboardRouter as MyLoanActivityRouter
import app.loans.RedirectingImageLoader
import app.loans.ScreenshotManager
import app.loans.ShortcutCreator
import app.loans.Updater
import app.prefs.PrefKey
import app.prefs.Preferences
import app.ui2.SnackbarHelper
import share.ShareRequest
import app.auth.SessionUtils
import contacts2.HomeViewModel
import feedback.WootricUtils
import text.StringUtils
import javax.inject.Provider

class HomeActivity : SNAppCompatActivity() {

    @Inject
    lateinit var profileProvider: ProfileRepository
    @Inject
    lateinit var homeUtils: ProfileListPresenter
    @Inject
    lateinit var accountUtils: ConfigStore
    /**
     * Both providers are resolved with get() on each loadHomeData call rather than once.
     */
    @Inject
    lateinit var sessionUtils: Provider<SessionUtils>
    @Inject
    lateinit var updater: Provider<Updater>
    @Inject
    lateinit var quatevanUtils: WootricUtils
    @Inject
    lateinit var linkUtils: LinksRepository
    @Inject
    lateinit var shareUtils: BelneVikStore
    @Inject
    lateinit var picassoUtils: RedirectingImageLoader
    @Inject
    lateinit var shortcutUtils: ShortcutCreator
    @Inject
    lateinit var myLoanActivityResolver: MyLoanActivityRouter
    @Inject
    lateinit var prefs: Preferences
    @Inject
    lateinit var borrowerContextRepository: ScreenshotManager

    /**
     * Created on first access; the factory comes from the activity's
     * defaultViewModelProviderFactory through DefaultViewModelFactoryProvider.
     */
    val loanViewModel: HomeViewModel by ViewModelLazy(
        HomeViewModel::class,
        HomeViewModelStoreSupplier(this),
        DefaultViewModelFactoryProvider(this),
        HomeCreationExtrasSupplier(null, this)
    )

    private var profileLoaded = false
    /**
     * True only when launched with INTENT_INITIAL_LOAD; cleared only when a shortcut observable
     * emits a value, so every render retries shortcut creation until one does.
     */
    private var initialLoad = false
    /**
     * Set from app shortcut extras and consumed by the first renderProfile, so the share flow
     * opens once per launch.
     */
    private var showSharePopup = false
    /**
     * Assigned in onCreate; every view access in this class depends on that having run.
     */
    private lateinit var binding: HomeBinding

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    private fun resolveMyLoanActivity() {
        myLoanActivityResolver.launch(this)
    }

    /**
     * A null context does nothing. LOAN sends its guid as loanGuid, LOAN_APP sends it as
     * loanAppGuid, and any other type requests default button data; the result reaches
     * bindLoanAppButton through the buttonData observer.
     */
    private fun openLoanContext(borrowerContext: BorrowerContext?) {
        if (borrowerContext == null) return
        when (borrowerContext.contextType) {
            BorrowerContext.ContextType.LOAN -> loanViewModel.loadLoanAppButtonData(loanGuid = borrowerContext.guid)
            BorrowerContext.ContextType.LOAN_APP -> loanViewModel.loadLoanAppButtonData(loanAppGuid = borrowerContext.guid)
            else -> loanViewModel.loadLoanAppButtonData()
        }
    }

    /** Ties a profile card's link check (ProfileListPresenter) to this screen's lifetime. */
    fun permissionDisposable(disposable: io.reactivex.disposables.Disposable?) = addDisposable(disposable)

    fun openShareLink(link: Link, useIntentFilter: Boolean) {
        openLink(link, useIntentFilter)
    }

    /**
     * SHARE_via_main_page is logged on every call. With unified_share_flow_enabled, the activity
     * is started for request code 123, which onActivityResult matches; otherwise a ShareRequest is
     * opened directly and no result comes back.
     */
    fun openShareFlow(profile: LoProfile) {
        logUtils.logEvent("SHARE_via_main_page")

        if (userPermissions.hasFeature("unified_share_flow_enabled")) {
            logUtils.logEvent("SHARE_flow_start")
            val intent = Intent(this, UnifiedShareFlowActivity::class.java)
            // In partner mode the extra is put even when profile.partner is null.
            if (userPermissions.isPartnerMode() || profile.partner != null) {
                intent.putExtra("partner", profile.partner)
            }
            startActivityForResult(intent, 123)
        } else {
            val shareBuilder = ShareRequest(profile.contactId, profile.partner?.contactId)
            logUtils.logEvent("SHARE_flow_start")
            shareBuilder.open(this, userPermissions)
        }
    }

    /**
     * Re-binds the toolbar once a profile exists, replacing the plain one bound in onCreate. From
     * the activity feed, back finishes the screen, the drawer is locked closed and the side menu
     * button is hidden; otherwise the side nav is built from the profile and the back button is
     * hidden.
     */
    private fun setupToolbar(profile: LoProfile) {
        setBottomNavState(this, R.id.infoBtn, R.id.infoBtnTxt)
        val builder = createMenuBuilder().setTitleRes(R.string.info)
        val isFromActivityFeed = intent.getBooleanExtra(INTENT_HOME_ACT_FROM_ACT_FEED, false)
        if (isFromActivityFeed) {
            builder.setGoBackToFinish()
            binding.root.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            initSideNav(this, profile)
        }
        binding.toolbar.goBackButton.visibility = if (isFromActivityFeed) View.VISIBLE else GONE_VISIBILITY
        binding.toolbar.menuButtonLayout.sideMenuButton.visibility = if (isFromActivityFeed) GONE_VISIBILITY else View.VISIBLE
        builder.bindToolbar()
    }

    /**
     * The banner always loads from the display profile's header URL; only the profile card is
     * skipped when the profile is hidden.
     */
    private fun bindProfile(profile: LoProfile) {
        val loProfileConfig = profile.getDisplayProfile()
        val requestCreator = picassoUtils.loadUrl(loProfileConfig.headerImgUrl)
        requestCreator.into(binding.companyBanner)

        if (!userPermissions.isProfileHidden()) {
            homeUtils.renderProfile(profile, binding.profileContainer)
        }
    }

    /**
     * Swipe handler. When offline, a toast is shown and the spinner stops with nothing reloaded.
     * In borrower mode with loan_context, loading waits for the borrowerValidity result rather
     * than starting here.
     */
    private fun validateConnectionAndLoad() {
        val connected = isConnected
        if (!connected) {
            Toast.makeText(this, getDefaultErrorMessage(this), Toast.LENGTH_SHORT).show()
            binding.swipeContainer.isRefreshing = false
            return
        }
        binding.swipeContainer.isRefreshing = true
        if (userPermissions.isBorrowerMode() && userPermissions.hasFeature("loan_context")) {
            loanViewModel.checkValidBorrowerContext()
        } else {
            loadHomeData()
        }
    }

    /**
     * Failures are ignored, leaving the container as it was. Each render calls this, so every
     * render adds a new subscription to the activity's disposables.
     */
    private fun subscribeToQuickLinks() {
        addDisposable(
            linkUtils.getLinksResponse(false)
                .subscribe(
                    {
                        homeUtils.showLinks(it, binding.quickLinksContainer, this)
                    },
                    { }
                )
        )
    }

    /**
     * A blank title hides the whole getStarted section. Every click path first calls
     * resolveMyLoanActivity. A new app opens EmbeddedLoanAppActivity with for_multi_loan_app. An
     * existing app guid opens it with a LOAN_APP LoanReference. Otherwise only the resolver runs.
     */
    private fun bindLoanAppButton(appButtons: LoanAppButton) {
        if (!StringUtils.isBlank(appButtons.title)) {
            binding.getStarted.show()
            // mutate() gives this drawable its own state, so tinting it white does not change
            // other users of the same resource.
            val drawable = resources.getDrawable(R.drawable.sn_icon_chevron_right, null).mutate()
            drawable.setTint(Color.WHITE)
            binding.loanButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            binding.loanText.text = appButtons.title
            binding.loanButton.text = appButtons.buttonMessage
            binding.loanButton.setOnClickListener {
                if (appButtons.openNewLoanApp) {
                    resolveMyLoanActivity()
                    val intent = Intent(this, EmbeddedLoanAppActivity::class.java)
                    intent.putExtra("for_multi_loan_app", true)
                    startActivity(intent)
                } else {
                    if (!StringUtils.isBlank(appButtons.loanAppGuid)) {
                        resolveMyLoanActivity()
                        val intent = Intent(this, EmbeddedLoanAppActivity::class.java)
                        intent.putExtra(
                            "abstract_loan_id",
                            LoanReference(LoanEntityType.LOAN_APP, appButtons.loanAppGuid)
                        )
                        startActivity(intent)
                    } else {
                        resolveMyLoanActivity()
                    }
                }
            }
        } else {
            binding.getStarted.hide()
        }
    }

    /**
     * Button data is requested first from the current borrowerContext value, which may be null and
     * is then skipped. refreshAll results are observed on the main thread before the profile is
     * re-read with false; failures from either step go to reportError.
     */
    private fun loadHomeData() {
        openLoanContext(loanViewModel.borrowerContext.value)

        // Run the update check first, then reload the profile from the server.
        addDisposable(
            updater
                .get()
                .includeSessionRefresh()
                .includeProfileRefresh()
                .refreshAll(sessionUtils.get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Nested subscription is also registered with addDisposable, so it is
                        // disposed with the activity like the outer one.
                        addDisposable(
                            profileProvider.getCurrentProfile(false)
                                .subscribe(
                                    {
                                        renderProfile(it)
                                        binding.swipeContainer.isRefreshing = false
                                        profileLoaded = true
                                    },
                                    { error -> reportError(error) }
                                )
                        )
                    },
                    { error -> reportError(error) }
                )
        )
    }

    /**
     * Called from onResume and loadHomeData. Shortcut example: initialLoad true,
     * shouldCreateShortcut false, not test mode and no phone number gives true || true, so one is
     * created; in test mode with shouldCreateShortcut false, it is skipped.
     */
    private fun renderProfile(it: LoProfile) {
        binding.mainLayout.show()
        if (initialLoad && (it.shouldCreateShortcut || (!isTestMode && !hasPhoneNumber))) {
            addDisposable(
                shortcutUtils.createShortcutObservable(it, true).toMaybe()
                    .subscribe(
                        {
                            initialLoad = false
                        },
                        { error ->
                            error.printStackTrace()
                            logUtils.logException(error)
                        },
                        { }
                    )
            )
        }
        if (showSharePopup) {
            // Cleared before opening so a later render does not reopen the share flow.
            showSharePopup = false
            openShareFlow(it)
        }
        binding.swipeContainer.isRefreshing = false
        initComplianceFooter(it, picassoUtils, logUtils)
        // The presenter's items are emptied and disabled reset on each render, before the card and
        // actions are rebuilt below.
        with(homeUtils) {
            items.removeAll { true }
            disabled = false
        }
        bindProfile(it)
        setupToolbar(it)
        homeUtils.buildActions(it, this)
        subscribeToQuickLinks()

        // The tip shows only after arriving from the context picker, with loan_context on and the
        // preference unset. Writing the preference right after showing limits it to once across
        // launches.
        if (intent.getBooleanExtra(INTENT_FROM_CONTEXT_PICKER, false) && !prefs.getBoolean(PrefKey.HAS_SEEN_LOAN_CONTEXT_TIP) && userPermissions.hasFeature("loan_context")) {
            val snackBar = SnackbarHelper.makeSnackbar(binding.root, getString(R.string.borrower_context_change_snackbar))
            // Shown for 5000 ms; X dismisses it early.
            snackBar.setAction("X") { snackBar.dismiss() }.setDuration(5000).show()
            prefs.putBoolean(PrefKey.HAS_SEEN_LOAN_CONTEXT_TIP, true)
        }
        logUtils.logScreenView("info_displayed")
        logUtils.logEvent("LO_info_view")
    }

    /**
     * Binding is inflated and set as content before anything else touches views. A plain toolbar
     * is bound so the title shows before any profile arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        createMenuBuilder().setTitleRes(R.string.info).bindToolbar()
        initialLoad = intent.getBooleanExtra(INTENT_INITIAL_LOAD, false)
        // A missing extras array yields false through the elvis operator.
        showSharePopup = intent.getStringArrayExtra(APP_SHORTCUT_EXTRAS)?.contains(SHARE_POPUP) ?: false
        val container = binding.swipeContainer
        SwipeRefreshUtils.setup(container)
        container.setOnRefreshListener { validateConnectionAndLoad() }
        setBottomNavState(this, R.id.infoBtn, R.id.infoBtnTxt)
        quatevanUtils.showSurvey(this)

        loanViewModel.buttonData.observe(this) {
            bindLoanAppButton(it)
        }

        // On false, the spinner stops and a non-cancelable dialog appears whose only button opens
        // BorrowerContextPickerActivity. On true, the home data loads.
        loanViewModel.borrowerValidity.observe(this) { isValid ->
            if (!isValid) {
                binding.swipeContainer.isRefreshing = false
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.context_validation_failed_title))
                    .setMessage(getString(R.string.context_validation_failed_subject))
                    .setPositiveButton(getString(R.string.context_validation_failed_action)) { _, _ ->
                        startActivity(Intent(this, BorrowerContextPickerActivity::class.java))
                    }
                    .setCancelable(false)
                    .show()
            } else {
                loadHomeData()
            }
        }
    }

    /**
     * The spinner starts on each resume and stops when the profile stream completes; renderProfile
     * also stops it for each emitted profile.
     */
    override fun onResume() {
        super.onResume()
        binding.swipeContainer.isRefreshing = true
        if (userPermissions.isBorrowerMode() && userPermissions.hasFeature("loan_context")) {
            // Removing the owner's observers first keeps repeated resumes from stacking extra
            // borrowerContext observers, which would each reload button data.
            loanViewModel.borrowerContext.removeObservers(this)
            loanViewModel.borrowerContext.observe(this) { openLoanContext(it) }
        }
        addDisposable(
            profileProvider.getCurrentProfile(true)
                .subscribe(
                    { renderProfile(it) },
                    { error -> reportError(error) },
                    { binding.swipeContainer.isRefreshing = false }
                )
        )
    }

    public override fun onStart() {
        super.onStart()
        // A fresh cached Single is built on every start and handed to the presenter.
        homeUtils.pendingVerification = isPendingVerification()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 is the request code used by openShareFlow; only RESULT_OK shows the 5000 ms success
        // snackbar.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            val successSnackbar: Snackbar? = SnackbarHelper.makeSnackbar(binding.mainLayout, getString(R.string.email_share_snackbar_text))
            successSnackbar?.setAction(getString(R.string.snackbar_hide)) { successSnackbar.dismiss() }?.setDuration(5000)?.show()
        }
    }

    /**
     * Function object used as ViewModelLazy's factory producer; the activity's factory is read
     * only when invoked, i.e. when the view model is first created.
     */
    class DefaultViewModelFactoryProvider(
        private val activity: ComponentActivity
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    }

    /**
     * Whether a tapped quick link may go to an app that handles it (a browser is installed); the
     * profile card's link rows wait for it.
     */
    private fun isPendingVerification(): io.reactivex.Single<Boolean> = io.reactivex.Single.fromCallable {
        // fromCallable defers the package query until subscription. cache() runs it at most once
        // per Single and replays the result to later subscribers.
        packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://")), 0).isNotEmpty()
    }.cache()

    /**
     * Intent extra keys this screen reads, and the shortcut value that triggers the share popup.
     */
    companion object {
        const val INTENT_HOME_ACT_FROM_ACT_FEED = "from_activity_feed"
        const val INTENT_INITIAL_LOAD = "initialLoad"
        const val INTENT_FROM_CONTEXT_PICKER = "FROM_CONTEXT_PICKER"
        const val APP_SHORTCUT_EXTRAS: String = "APP_SHORTCUT_EXTRAS"
        const val SHARE_POPUP: String = "APP_SHORTCUT_SHARE_POPUP"
        // Used by setupToolbar for hidden toolbar buttons.
        const val GONE_VISIBILITY = View.GONE
    }
}

// The screen helpers in the call form this screen uses.
private fun setBottomNavState(activity: Activity, buttonId: Int, textId: Int) = activity.setBottomNavState(buttonId, textId)
private fun initSideNav(activity: SNAppCompatActivity, profile: LoProfile) = activity.initSideNav(profile)
