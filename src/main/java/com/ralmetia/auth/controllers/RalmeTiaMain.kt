/*
 * Runs the splash screen and decides where the app goes next. It animates the splash shapes and
 * runs injection and startup services. It then loads any shared or saved Document and checks the
 * session. A logged-in user goes to the passcode screen, to document sending, to an app shortcut,
 * or through background syncs to chat or a resolved destination; a logged-out user gets the
 * auth-attempt stream, which drives the onboarding buttons. Most destinations are pushed into
 * launchIntents, and startSplashThenContinue subscribes to it only after the splash, so navigation
 * waits for the animation.
 */
package com.ralmetia.auth.controllers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.Toast
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.scanner.controllers.ScannerMain
import ui.splash.SplashScaleAnimation
import app.api.ServiceManager
import auth.AuthenticationAttempt
import auth.SecondaryAction
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import chat.ChannelSummaryCache
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.views.ThemedSplashView
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chat.controllers.ChatActivityStandalone
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.utils.ScannerUtils
import app.ui.binding2.SplashBinding
import app.di.AppInjector
import app.ui2.LoadingDialog
import app.document.Document
import app.json2.log
import app.json2.show
import app.json2.showShortToast
import com.apollographql.apollo.api.Input
import app.menu.SettingsSyncer
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import app.loans3.LoanAppsRepository
import logging.Logger
import com.apollographql.apollo.coroutines.await
import app.mapper.toBorrowerContext
import kotlinx.coroutines.rx2.rxCompletable
import app.messages.NotificationChannels
import app.prefs.PrefKey2
import app.prefs.Preferences
import app.contacts4.ProfileRepository
import app.auth.DynamicLinkResolver
import app.auth.EnvironmentManager
import app.auth.PasscodeManager
import app.auth.SessionChangeListener
import app.auth.SessionStorage
import app.auth.SessionUtils
import app.stats.StatsReporter
import tracking.ScreenTracker
import unnamed.BorrowerContextCheckQuery
import app.loans.AppShortcuts
import app.loans.RedirectingImageLoader
import app.loans.RxWrapper
import app.loans.UiHelper

open class RalmeTiaMain : SNAppCompatActivity() {

    companion object

    /**
     * Supplies the shortcut id to activity map as the initializer of classMapping, so the map is
     * built on first access only; SHORTCUT_LO_SHARE and SHORTCUT_BORROWER_CONTACT both open
     * HomeActivity.
     */
    internal object Shortcuts: Function0<Map<String, Class<out SNAppCompatActivity>>> {
        override operator fun invoke(): Map<String, Class<out SNAppCompatActivity>> = mapOf(
            "SHORTCUT_CALC" to CalculatorWebActivity::class.java,
            "SHORTCUT_SCANNER" to ScannerMain::class.java,
            "SHORTCUT_LO_LOANS" to LoanListActivity::class.java,
            "SHORTCUT_BORROWER_MY_LOAN" to NewMyLoanActivity::class.java,
            "SHORTCUT_LO_SHARE" to HomeActivity::class.java,
            "SHORTCUT_BORROWER_CONTACT" to HomeActivity::class.java)

    }

    /**
     * Document to hand on to the passcode screen or DocSendActivity. It is set from a shared
     * stream, intent extras or saved state, and is null when none of these holds one.
     */
    private var docData: Document? = null
    /**
     * Holds the APP_SHORTCUT extra read in navigateToHome, or null when the launch carried no
     * shortcut.
     */
    private var appShortcut: String? = null
    /**
     * Starts false and becomes true only in updateBorrowerContext, when the context query maps to
     * null; launchNextScreen passes it to the link resolver.
     */
    private var borrowerContextMissing = false

    @Inject
    lateinit var envCache: EnvironmentManager

    @Inject
    lateinit var picassoUtils: RedirectingImageLoader

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var loanAppsRepository: LoanAppsRepository

    @Inject
    lateinit var sessionUtils: SessionUtils

    @Inject
    lateinit var passcodeUtils: PasscodeManager

    @Inject
    lateinit var sessionChangeHandler: SessionChangeListener

    @Inject
    lateinit var pushChannelUtils: NotificationChannels

    @Inject
    lateinit var statsUploader: StatsReporter

    @Inject
    lateinit var appShortcuts: AppShortcuts

    @Inject
    lateinit var dynamicLinkResolver: DynamicLinkResolver

    @Inject
    lateinit var snServiceProvider: ServiceManager

    @Inject
    lateinit var snChatServiceProvider: SNChatServiceProvider

    @Inject
    lateinit var app: GlobalApplication

    @Inject
    lateinit var featureUtils: SettingsSyncer

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    @Inject
    lateinit var linkResolverHelper: SessionStorage

    private var loadingIndicator: ScreenTracker? = null
    /**
     * Keeps the current auth-attempt subscription so that subscribeToAuthState and
     * handleAuthAttempt can dispose of it before replacing it or leaving the screen.
     */
    private var authDisposable: Disposable? = null

    @Inject
    lateinit var borrowerContextRepository: BorrowerContextRepository

    /**
     * Request codes told apart in onActivityResult.
     */
    private val REQUEST_PASSCODE = 1
    private val REQUEST_DOC_SEND = 2
    /**
     * As a ReplaySubject it buffers every intent, so intents emitted before
     * startSplashThenContinue subscribes are delivered to it in order once it does.
     */
    private val launchIntents = io.reactivex.subjects.ReplaySubject.create<Intent>()
    /**
     * 1500 ms, shared by the shape animations and every fade-in. It is also the base of the 1700
     * ms splash continuation delay.
     */
    private val animDuration = 1500L

    /**
     * Built once through lazy from Shortcuts; looking up an id the map lacks returns null.
     */
    val classMapping: Map<String, Class<*>> by lazy(Shortcuts)

    /**
     * rxCompletable defers its block until subscription, so nothing here runs when the field is
     * built; it runs each time the prefetch merge subscribes.
     */
    private val loansAndLoanAppsCompletable = rxCompletable {
        if (!userPermissions.hasPermission("loan_context")) return@rxCompletable
        // Runs only for users with the loan_context permission and queries using the current
        // context's guid, sent as loan or loan-app guid according to its type; the other field is
        // sent empty.
        borrowerContextRepository = BorrowerContextRepository.getRepository(app)
        // first() suspends until the repository flow emits a context and takes only that one
        // value.
        val currentBorrowContext =
            borrowerContextRepository.borrowerContextFlow.first()
        val call = snServiceProvider.graphqlClient.query(
            BorrowerContextCheckQuery(
                appUserGuid = Input.optional(userPermissions.user.guid),
                loanGuid = if (currentBorrowContext.contextType == BorrowerContext.ContextType.LOAN) Input.optional(currentBorrowContext.guid) else Input.absent(),
                loanAppGuid = if (currentBorrowContext.contextType == BorrowerContext.ContextType.LOAN_APP) Input.optional(currentBorrowContext.guid) else Input.absent()
            )
        )
        // await suspends until the GraphQL response arrives; a failure throws, fails this
        // Completable, and mergeDelayError holds that error until the other prefetch tasks end.
        val response = call.await()
        // The mapping may yield null, and updateBorrowerContext turns that into
        // borrowerContextMissing instead of a repository update.
        val borrowerContext = toBorrowerContext(response)
        updateBorrowerContext(borrowerContext)
    }

    private lateinit var binding: SplashBinding

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate is not called here, which is why MissingSuperCall is suppressed;
        // onCreateInternal receives the saved state instead.
        onCreateInternal(savedInstanceState, false)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // INVISIBLE keeps the buttons' layout space until handleAuthAttempt fades them in.
        // startSplashThenContinue also reads this visibility to decide on the progress bar.
        binding.onboardingButtons.visibility = View.INVISIBLE
        binding.logoView.setImageDrawable(
            UiHelper.getDrawable(
                this,
                R.drawable.splash_img
            )
        )
        binding.appVersion.text = "22.5.1"
        // Tapping the logo reveals the version label.
        binding.logoView.setOnClickListener { binding.appVersion.show() }

        loadingIndicator?.start()

        if (intent.getBooleanExtra("SKIP_SPLASH_ANIM", false)) {
            // With SKIP_SPLASH_ANIM the shapes and logo are never animated and routing may start
            // at once.
            startSplashThenContinue()
        } else {
            // Each shape gets an orientation, a color, startX, a size percentage and an alpha;
            // shapes 1 and 4 are opaque, while shapes 2 and 3 run at half alpha.
            animateSplashShape(binding.shape1, 2, R.color.splash_shape1, 1.0f, 0.045f, 1.0f)
            animateSplashShape(binding.shape2, 2, R.color.splash_shape2, 1.0f, 0.06f, 0.5f)
            animateSplashShape(binding.shape3, 4, R.color.splash_shape3, 1.0f, 0.02f, 0.5f)
            animateSplashShape(binding.shape4, 4, R.color.splash_shape4, 1.0f, 0.005f, 1.0f)
            // The logo fades in over the same 1500 ms as the shapes.
            binding.logoView.setAnimation(createFadeInAnimation())
            // Continues 200 ms after the 1500 ms shape and logo animations end, giving them time
            // to settle before the progress bar and queued navigation take over.
            binding.shape4.postDelayed({ startSplashThenContinue() }, animDuration + 200)
        }

        // Injection runs through onSessionReady inside this Completable; an injection error is
        // logged and swallowed by onErrorComplete, so the subscribe block below still runs even if
        // injection failed.
        addDisposable(RxWrapper.toCompletable {
            onSessionReady(GlobalApplication.component)
        }
            .onErrorComplete { e1 ->
                e1.printStackTrace()
                logUtils.reportError(e1)
                // Returning true tells onErrorComplete to swallow this error and complete
                // normally.
                true
            }
            .subscribe {
                // These startup services use injected fields, so they run only after the injection
                // Completable has finished or its error has been swallowed.
                app.initCalcWebView()
                sessionChangeHandler.logRegistrationInsured()
                statsUploader.startPeriodicLogging()
                pushChannelUtils.createChannelsIfNeeded()
                Logger.info(envCache.currentEnvName)
                // A shared file (ACTION_SEND) must be loaded into a Document before init(); any
                // other launch restores docData from the intent extras first and falls back to
                // savedInstanceState.
                if (intent.action != null && intent.action == Intent.ACTION_SEND) {
                    // The dialog covers the URI read; every path that goes on to init() dismisses
                    // it first.
                    val loadingDialog = LoadingDialog.showLoading(this)
                    val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    // If the shared intent has no EXTRA_STREAM, the loading dialog is dismissed
                    // and init() runs without a Document.
                    if (uri != null) {
                        // init() runs from the success callback, so routing waits until the
                        // Document is loaded.
                        addDisposable(scannerUtils.loadDocumentFromUri(this, uri)
                            .subscribe({ document ->
                                docData = document
                                if (loadingDialog.isShowing) {
                                    loadingDialog.dismiss()
                                }
                                init()
                            },
                                { e1 ->
                                    if (e1 is ScannerUtils.NotAPdfException) {
                                        val message = getString(R.string.file_must_be_pdf)
                                        showShortToast(message)
                                        finish()
                                    } else if (e1 is SecurityException) {
                                        val message = getString(R.string.cant_send_locked_doc)
                                        showShortToast(message)
                                        if (loadingDialog.isShowing) {
                                            loadingDialog.dismiss()
                                        }
                                        init()
                                    } else {
                                        e1.printStackTrace()
                                        logUtils.reportError(e1)
                                        val message = getString(R.string.problem_loading_file)
                                        showShortToast(message)
                                        finish()
                                    }
                                }))
                    } else {
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                        init()
                    }
                } else {
                    // Extras win over saved state, so a relaunch carrying a Document ignores one
                    // saved from a previous instance.
                    docData = Document.fromBundle(intent.extras)
                    if (docData == null && savedInstanceState != null) {
                        docData = Document.fromBundle(savedInstanceState)
                    }
                    init()
                }
            })
    }

    /**
     * Overwrites docData with the saved Document, or with null when the bundle holds none;
     * onCreate likewise treats a null result from fromBundle as absent.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        docData = Document.fromBundle(savedInstanceState)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Only a non-null docData is written; onRestoreInstanceState then reads it back with
        // Document.fromBundle.
        docData?.writeToBundle(savedInstanceState)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Asks sessionUtils whether the user is logged in, then routes through the passcode check on
     * true or to onAuthFailed on false. If the check itself errors, isLoggedIn() decides instead,
     * so a failed check does not strand a user who is signed in.
     */
    private fun init() {
        addDisposable(sessionUtils.checkLoggedIn(false)
            .subscribe({ loggedIn ->
                if (loggedIn) {
                    routeByPasscodeState()
                } else {
                    onAuthFailed()
                }
            },
                { e1 ->
                    loadingIndicator?.stop()
                    e1.printStackTrace()
                    logUtils.reportError(e1)
                    if (sessionUtils.isLoggedIn()) {
                        routeByPasscodeState()
                    } else {
                        onAuthFailed()
                    }
                }))
    }

    /**
     * orientation, startX and sizePercentage go straight to ThemedSplashView and
     * SplashScaleAnimation; any exception is printed and the shape is left unanimated rather than
     * stopping the splash.
     */
    private fun animateSplashShape(
        splash: ThemedSplashView,
        orientation: Int,
        colorId: Int,
        startX: Float,
        sizePercentage: Float,
        alpha: Float
    ) {
        // Any exception while setting up a shape is printed and that shape simply stays static.
        try {
            splash.setColor(colorId, this)
            splash.orientation = orientation
            splash.alpha = alpha

            // The scale animation runs for animDuration, so all four shapes finish together with
            // the logo fade.
            val anim: Animation = SplashScaleAnimation(splash, startX, sizePercentage)
            anim.duration = animDuration

            splash.startAnimation(anim)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called once per onCreate, either at once with SKIP_SPLASH_ANIM or 1700 ms after the
     * animations start. Calling it twice would add a second subscriber, and the replay would then
     * start every intent twice.
     */
    private fun startSplashThenContinue() {
        loadingIndicator?.stop()
        // The progress bar is shown only while onboarding buttons are not yet visible, so it never
        // covers the sign-in choices.
        if (binding.onboardingButtons.visibility != View.VISIBLE) {
            binding.progressBar.visibility = View.VISIBLE
        }

        // Every route (passcode, home, chat, auth screens) reaches startActivity only through
        // launchIntents, and this subscription is added only once the splash has run, so a
        // destination resolved early is not shown over the animation; if the subject replays
        // buffered intents, one emitted before this point is still delivered here.
        addDisposable(launchIntents.subscribe { intent1 -> startActivity(intent1) })
    }

    /**
     * requiresAuthentication decides whether the passcode gate comes before home routing.
     */
    private fun routeByPasscodeState() {
        if (passcodeUtils.requiresAuthentication()) {
            launchPasscodeScreen()
        } else {
            navigateToHome()
        }
    }

    private fun launchPasscodeScreen() {
        val passcodeIntent = Intent(this@RalmeTiaMain, PasscodeActivity::class.java)
        // Any Document waiting to be sent travels with the passcode intent so it survives the
        // passcode step; docDataIncluded tells the receiver to look for it.
        val docData = this.docData
        if (docData != null) {
            docData.putIntoIntent(passcodeIntent)
            passcodeIntent.putExtra("docDataIncluded", true)
        }

        // With a stored passcode the user must enter it; without one the passcode screen starts in
        // reset mode to create a new one.
        if (passcodeUtils.hasStoredPasscode()) {
            passcodeIntent.putExtra(
                "initialAuthenticationState",
                PasscodeActivity.AuthenticationState.AUTHENTICATION_REQUIRED.name
            )
        } else {
            passcodeIntent.putExtra(
                "initialAuthenticationState",
                PasscodeActivity.AuthenticationState.PASSCODE_RESET.name
            )
        }
        // A chat channel from the launch intent is passed on so the passcode step can still open
        // that channel afterwards.
        if (intent.hasExtra("channel_guid")) {
            passcodeIntent.putExtra("channel_guid", intent?.getStringExtra("channel_guid"))
        }
        launchIntents.onNext(passcodeIntent)
    }

    /**
     * Chooses among three routes in priority order: a pending Document goes to DocSendActivity, an
     * APP_SHORTCUT extra goes to its mapped activity, and otherwise background syncs run before
     * launchNextScreen. The first two start activities directly rather than through launchIntents.
     */
    private fun navigateToHome() {
        logUtils.trackStatMessage("app_opened")
        logUtils.logEvent("ONBOARD_app_opened")
        if (userPermissions.hasPermission("sn_watermark_enabled")) {
            binding.snWatermark.visibility = View.VISIBLE
        }
        // Logs the stored user_id only when one is present.
        linkResolverHelper.getString("user_id")?.log()
        val docData = this.docData
        // A pending Document goes to DocSendActivity only when the user has scanner permission or
        // can send documents; otherwise it is ignored and normal routing runs.
        if (docData != null && (userPermissions.hasPermission("user_has_scanner") || userPermissions.canSendDocuments())) {
            val intent = Intent(this, DocSendActivity::class.java)
            docData.putIntoIntent(intent)
            intent.putExtra(DocSendActivity.docDataIncludedKey, true)
            startActivityForResult(intent, REQUEST_DOC_SEND)
        } else {
            val appShortcutFromIntent = intent.getStringExtra("APP_SHORTCUT")
            appShortcut = appShortcutFromIntent
            if (appShortcutFromIntent != null) {
                val extras = intent.getStringArrayExtra("APP_SHORTCUT_EXTRAS")
                logUtils.logEvent(appShortcutFromIntent)
                // The extras array is forwarded unchanged and is null when the launch had none.
                val nextIntent = Intent(this, classMapping[appShortcutFromIntent]).putExtra("APP_SHORTCUT_EXTRAS", extras)
                startActivity(nextIntent)
            } else {
                val deps = mutableListOf<Completable>()
                // The list always holds one element, so mergeDelayError never receives an empty
                // list.
                deps.add(Completable.complete())
                // refresh the profile when the last update is older than 12 hours
                val shouldRefreshContact = prefs.getLong(PrefKey2.LAST_PROFILE_UPDATE) < System.currentTimeMillis() - (1000 * 60 * 60 * 12)
                // 12 hours is 43,200,000 ms. For example, with now at 50,000,000 and a stored
                // 5,000,000, the cutoff is 6,800,000; since 5,000,000 is below it,
                // getCurrentProfile(true) refreshes the profile.
                deps.add(profileProvider.getCurrentProfile(shouldRefreshContact)
                    .flatMapCompletable { profile ->
                        if (userPermissions.hasPermission("log_analytics_to_pendo")) {
                            logUtils.startPendoSession(profile)
                        }
                        // A failed image preload is printed and completed, so it cannot fail the
                        // profile step.
                        picassoUtils.preload(profile)
                            .onErrorComplete { e1 ->
                                e1.printStackTrace()
                                true
                            }
                    })
                // Loan app sync and pricing sync join the merge only for users with those
                // permissions; settings sync always runs.
                if (userPermissions.hasLoanAccess()) {
                    deps.add(loanAppsRepository.syncLoanApp())
                }
                deps.add(featureUtils.syncSettings())
                if (userPermissions.hasPricingAccess()) {
                    deps.add(featureUtils.syncPricing())
                }
                loadingIndicator?.start()
                // mergeDelayError runs all syncs in parallel and reports an error only after all
                // finish; prefetch is deferred until then so it sees synced permissions and
                // defaults. Success and failure both stop the indicator and continue to the next
                // screen.
                addDisposable(Completable.mergeDelayError(deps)
                    .andThen(Completable.defer { buildPrefetchCompletable() })
                    .subscribe({
                        loadingIndicator?.stop()
                        launchNextScreen()
                    },
                        {
                            loadingIndicator?.stop()
                            launchNextScreen()
                        }))
            }
        }
    }

    /**
     * This is the logged-out path: it refreshes shortcuts, then listens for auth attempts, which
     * choose between the onboarding buttons and the authentication screen.
     */
    private fun onAuthFailed() {
        // The sign-in toast is shown only when a shared document exists and the user has scanner
        // permission; the document is otherwise dropped at this point.
        docData?.let {
            if (userPermissions.hasPermission("user_has_scanner")) {
                Toast.makeText(this, getString(R.string.must_register_or_sign_in), Toast.LENGTH_SHORT).show()
            }
        }
        appShortcuts.refreshShortcuts()
        subscribeToAuthState()
    }

    /**
     * Reached only through the defer in navigateToHome, so the permissions read here reflect the
     * syncs that have just finished.
     */
    private fun buildPrefetchCompletable(): CompletableSource {
        val tasks = ArrayList<Completable>()
        if (userPermissions.hasPermission("chatEnabled")) {
            // Chat needs both the websocket URL and a refreshed channel summary cache before the
            // next screen opens.
            tasks.add(snChatServiceProvider.fetchWsUrl())
            tasks.add(channelSummaryCache.getRefreshCompletable())
        }
        if (userPermissions.hasLoanAccess()) {
            tasks.add(loansAndLoanAppsCompletable)
        }
        // Returns an immediate completion when chat and loan access are both off.
        return if (tasks.isEmpty()) {
            Completable.complete()
        } else {
            Completable.mergeDelayError(tasks)
        }
    }

    private fun launchNextScreen() {
        // Shortcuts are refreshed on both the logged-in and the logged-out paths.
        appShortcuts.refreshShortcuts()
        val nextIntent: Intent
        // The init extra routes to chat: the standalone chat screen when a channel_guid is
        // present, else the main chat screen, with all launch extras copied over.
        if (intent.hasExtra("init"))  {
            val cls = if (intent.hasExtra("channel_guid")) {
                ChatActivityStandalone::class.java
            } else {
                ChatActivity::class.java
            }
            nextIntent = Intent(this, cls)
            // replaceExtras copies every launch extra, including init and channel_guid, onto the
            // chat intent.
            nextIntent.replaceExtras(intent)
        } else {
            // borrowerContextMissing is set by updateBorrowerContext when the context query
            // returns no context, and lets the resolver choose a destination for that case.
            nextIntent = dynamicLinkResolver.resolveIntent(this, borrowerContextMissing)
        }

        // Queued rather than started, so it reaches startActivity only through the splash
        // subscription.
        launchIntents.onNext(nextIntent)
    }

    /**
     * Attempts are observed on the main thread because handleAuthAttempt changes views and starts
     * activities.
     */
    private fun subscribeToAuthState() {
        sessionUtils.ensureActivationCode()
        // Disposes any earlier auth subscription first so only one stream drives the screen when
        // this is re-entered.
        authDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        authDisposable = sessionUtils.authAttempts
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ authAttempt -> handleAuthAttempt(authAttempt) },
                { e1 -> reportError(e1) })
        // Also registered with addDisposable so it is cleared with the activity's other
        // subscriptions.
        addDisposable(authDisposable!!)
    }

    /**
     * The three outcomes are checked in order: expired state, then a state definition, then the
     * onboarding screen. Because of this order, an expired attempt restarts even when it also
     * carries a state definition.
     */
    private fun handleAuthAttempt(authAttempt: AuthenticationAttempt) {
        Logger.info("Processing auth on thread " + Thread.currentThread().name)
        when {
            // An expired attempt clears the stored guid and attempts, then restarts this activity
            // fresh and closes the current one.
            authAttempt.currentState == "expired" -> {
                sessionUtils.clearAuthGuid()
                sessionUtils.resetAuthAttempts()
                // The fresh instance has no SKIP_SPLASH_ANIM extra, so the splash animates again.
                startActivity(Intent(this, RalmeTiaMain::class.java))
                finish()
            }
            // Any state definition hands the flow to AuthenticationMainActivity through the queued
            // launch.
            authAttempt.currentStateDefinition != null -> {
                // Stops listening so that later attempts cannot reroute once
                // AuthenticationMainActivity has been queued.
                authDisposable?.let {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                }
                val i = Intent(this, AuthenticationMainActivity::class.java)
                launchIntents.onNext(i)
            }
            else -> {
                // The progress bar gives way to the fading-in onboarding buttons.
                binding.progressBar.visibility = View.INVISIBLE
                binding.onboardingButtons.animation = createFadeInAnimation()
                binding.onboardingButtons.visibility = View.VISIBLE

                // The privacy link appears only for a non-blank URL; taps are logged before the
                // browser opens.
                if (!authAttempt.privacyPolicyUrl.isBlank()) {
                    binding.privacyPolicy.visibility = View.VISIBLE
                    binding.privacyPolicy.animation = createFadeInAnimation()
                    binding.privacyPolicy.setOnClickListener {
                        logUtils.trackStatMessage("privacy_policy", mapOf("link" to authAttempt.privacyPolicyUrl))
                        logUtils.logEvent("ONBOARD_privacy_policy_viewed")
                        val url = Uri.parse(authAttempt.privacyPolicyUrl)
                        startActivity(Intent(Intent.ACTION_VIEW, url))
                    }
                } else {
                    binding.privacyPolicy.visibility = View.GONE
                }
                if (authAttempt.snWatermarkEnabled) {
                    binding.snWatermark.visibility = View.VISIBLE
                }

                // Missing globalActions or a missing action hides that button.
                val actions = authAttempt.globalActions
                bindAuthAction(binding.primaryButton, authAttempt, actions?.primaryAction)
                bindAuthAction(binding.secondaryButton, authAttempt, actions?.secondaryAction)
            }
        }
    }

    /**
     * The same routine binds the primary and the secondary button; a null action hides the button
     * with GONE so it takes no layout space.
     */
    private fun bindAuthAction(button: Button, authAttempt: AuthenticationAttempt, action: SecondaryAction?) {
        if (action != null) {
            button.visibility = View.VISIBLE
            button.isEnabled = true
            button.text = action.label
            button.setOnClickListener {
                // The button is disabled and progress shown until the next auth attempt rebinds
                // it, preventing double submission; the action's key and value are written into
                // the attempt before it is published.
                button.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE
                authAttempt.values[action.key] = action.value
                sessionUtils.publishRequestParams(authAttempt)
            }
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * Returns a new AlphaAnimation on each call, running from fully transparent to opaque over
     * 1500 ms and slowing toward the end.
     */
    private fun createFadeInAnimation(): Animation {
        val fadeAnimation = AlphaAnimation(0f, 1f)
        fadeAnimation.interpolator = DecelerateInterpolator()
        fadeAnimation.duration = animDuration
        return fadeAnimation
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A passcode success goes home; any other result reopens the passcode screen. Returning
        // from document sending always finishes this activity.
        if (requestCode == REQUEST_PASSCODE) {
            if (resultCode == Activity.RESULT_OK) {
                navigateToHome()
            } else {
                launchPasscodeScreen()
            }
        } else if (requestCode == REQUEST_DOC_SEND) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A null context only sets borrowerContextMissing; the repository keeps its previous value.
     */
    suspend fun updateBorrowerContext(borrowerContext: BorrowerContext?) {
        // Fetches the repository from app on every call, replacing the injected instance before it
        // is used.
        borrowerContextRepository = BorrowerContextRepository.getRepository(app)
        if (borrowerContext != null) {
            borrowerContextRepository.updateBorrowerContext(borrowerContext)
        } else {
            borrowerContextMissing = true
        }
    }
}
