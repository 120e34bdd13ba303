/*
 * Drives a server-defined sign-in flow: each AuthenticationAttempt emitted by
 * sessionUtils.authAttempts is rendered on the main thread by renderAuthAttempt. Rendering
 * rebuilds the title, messages, buttons, fields and additional actions from the attempt's current
 * state definition. Every button, list item and toolbar click leads into handleAuthAction. That
 * method may run an environment command, validate fields, record the action's key and value, or
 * start SSO or a support email, and otherwise hands the attempt to
 * sessionUtils.publishRequestParams. The click and refresh-timer subscriptions are replaced on
 * each render, and onCreate reads the injected fields, so injection through onSessionReady has to
 * have happened by then.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import api.model.ApiBaseUrlList
import app.auth.EnvironmentManager
import app.auth.SessionUtils
import app.contacts4.ProfileProvider
import app.di.AppInjector
import app.json2.environmentName
import app.json2.getSanitizedDeviceName
import app.json2.isNetworkError
import app.json2.phoneNumber
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.ui.binding2.AuthenticationMainBinding
import auth.AuthFieldAdapter
import auth.AuthenticationAttempt
import auth.SecondaryAction
import auth.SecondaryActionAdapter
import auth.SSOData
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import androidx.recyclerview.widget.DefaultItemAnimator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Handles the display and interaction logic for the authentication process.
 */
class AuthenticationMainActivity : SNAppCompatActivity() {

    /**
     * Injected fields are lateinit, so reading any of them before onSessionReady has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var profileRepository: ProfileProvider

    @Inject lateinit var sessionUtils: SessionUtils

    @Inject lateinit var prefs: Preferences

    /**
     * Receives the environment list fetched in onCreate, and runs the environment command tried on
     * the sign-in state in handleAuthAction.
     */
    @Inject lateinit var envCache: EnvironmentManager

    private lateinit var binding: AuthenticationMainBinding

    /**
     * Refresh timer of the latest render; disposed on each render, and only replaced when the new
     * state has a positive refreshRate.
     */
    private var statusTimerSubscription: Disposable? = null
    /**
     * Subscription to additional-action list clicks, bound to the attempt of the latest render and
     * disposed before the next one subscribes.
     */
    private var statusSubscription: Disposable? = null
    /**
     * Kept in a field so the expert-chooser branch can stop receiving further attempts before this
     * screen finishes.
     */
    private var authSubscription: Disposable? = null

    /**
     * Lazy, so the casts run only after onCreate has installed both adapters; reading them earlier
     * throws because binding is not yet initialized.
     */
    private val actionAdapterLazy = lazy { binding.additionalActionList.adapter as SecondaryActionAdapter }
    private val fieldAdapterLazy = lazy { binding.fieldList.adapter as AuthFieldAdapter }

    val actionAdapter get() = actionAdapterLazy.value
    val fieldAdapter get() = fieldAdapterLazy.value

    /**
     * Forwards the list fetched in onCreate to the environment manager.
     */
    private fun onEnvDataChanged(data: ApiBaseUrlList) {
        envCache.updateEnvironments(data)
    }

    /** Launches an email intent with pre-filled details for the user to contact support. */
    private fun sendSupportEmail(authAttempt: AuthenticationAttempt) {
        // The recipient address is read through cRes under the key support_email.
        val supportEmailAddress = cRes.getCustomString("support_email")
        val appName = environmentName

        // ACTION_SENDTO with a bare mailto: URI targets email apps; recipient, subject and body
        // are supplied as extras.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmailAddress))
            putExtra(Intent.EXTRA_SUBJECT, "Support Request: Onboarding Issue")
            // The body leaves blank lines for the user's own description, then lists identifiers,
            // with the attempt's auth GUID given as the error code.
            val bodyText = "Description of issue\n" +
                    "\n" +
                    "\n" +
                    "Error code: " + authAttempt.authGuid + "\n" +
                    "Phone Type: " + getSanitizedDeviceName() + "\n" +
                    "Phone OS: Android " + Build.VERSION.RELEASE + "\n" +
                    "App Version: " + appName + "\n" +
                    "Activation Code: " + prefs.getString(AppPrefKey.ACTIVATION_CODE) + "\n" +
                    "Registration Code: " + prefs.getString(AppPrefKey.REGISTRATION_ACTIVATION_CODE) + "\n" +
                    "Device ID: " + prefs.getOrCreateDeviceId() + "\n" +
                    "App ID: " + phoneNumber + "\n"
            putExtra(Intent.EXTRA_TEXT, bodyText)
        }
        // Wrapping the intent in a chooser shows the app picker on every send.
        startActivity(Intent.createChooser(intent, getString(R.string.send_mail)))
    }

    /**
     * Processes an action when a button (primary, secondary) is clicked.
     * Handles special cases like environment checks, validation, and custom actions (e.g., SSO, contact support).
     */
    private fun handleAuthAction(authAttempt: AuthenticationAttempt, action: SecondaryAction?) {
        // A null action, for example a missing start-over action, does nothing.
        if (action == null) return

        // On the sign-in state, every action except start_over first has the typed email and
        // password tried as an environment command. For example, if that check reports successful,
        // a toast shows and the action is not sent. If it also reports requiresRestart, the
        // start-over action is run through this same method, and a value of start_over skips this
        // check.
        val isAuthenticationState = authAttempt.currentState == "auth_sign_in"
        if (isAuthenticationState && action.value != "start_over") {
            val envCheckResult = envCache.executeCommand(authAttempt.email, authAttempt.password)

            // An unsuccessful check falls through to normal action handling below.
            if (envCheckResult.successful) {
                Toast.makeText(this, envCheckResult.message, Toast.LENGTH_LONG).show()
                if (envCheckResult.requiresRestart) {
                    val startOverAction = authAttempt.globalActions?.startOverAction

                    handleAuthAction(authAttempt, startOverAction)
                }
                // A successful command consumes the click, so nothing is stored or published.
                return
            }
        }

        // 1. Field Validation: Check if fields are valid before proceeding (if required)
        if (action.requiresValidation && !authAttempt.areFieldsValid()) {
            // Re-rendering the same attempt redraws the screen with its fields' current state;
            // nothing is stored, shown as progress or sent.
            renderAuthAttempt(authAttempt)
            return
        }

        // 2. Action Value: Store the action's key-value pair if present
        if (action.key.isNotEmpty()) {
            // The action's choice is written into the attempt's values before publishing; an empty
            // key adds nothing.
            authAttempt.values[action.key] = action.value
        }

        // Shows the spinner with the action's progress text; when that text is null or empty,
        // showNoticeMessage hides both the spinner and the message.
        showNoticeMessage(action.progressText)

        // 3. Custom Action: Handle specific custom actions (SSO, Contact Support)
        when (action.customAction) {
            "sso" -> {
                // SSO and support actions are handled here and never reach publishRequestParams,
                // but their key and value were still stored and the notice still shown.
                openSsoActivity(action.ssoSettings)
                return
            }
            "contact_support" -> {
                sendSupportEmail(authAttempt)
                return
            }
        }

        // Any other customAction, including null, hands the attempt with its updated values to the
        // session.
        sessionUtils.publishRequestParams(authAttempt)
    }

    /**
     * Maps an authentication attempt to its UI representation.
     * This also handles UI changes based on the state definition, such as toggling the keyboard or changing titles.
     */
    private fun renderAuthAttempt(authAttempt: AuthenticationAttempt) {
        val authBinding = binding
        val currentStateDefinition = authAttempt.currentStateDefinition

        // A null state definition ends this screen: any stored auth GUID is cleared and the main
        // screen replaces this activity.
        if (currentStateDefinition == null) {
            if (prefs.hasKey(AppPrefKey.AUTH_GUID)) {
                sessionUtils.clearAuthGuid()
            }
            startActivity(Intent(this, RalmeTiaMain::class.java))
            finish()
            return
        } else if (authAttempt.hasExpertChooser) {
            // There is no return after this finish, so the rest of the screen is still rendered
            // while the activity closes. The chooser follows the next attempts: this screen stops.
            authSubscription?.dispose()
            startActivity(Intent(this, ExpertChooserActivity::class.java))
            finish()
        }

        // Messages are cleared first, so a state without error text leaves no stale message or
        // spinner from an earlier attempt or click.
        hideErrorMessages()

        if (!currentStateDefinition.error.isBlank()) {
            showErrorMessage(currentStateDefinition.error)
        }

        // The toolbar button has three cases. With a start-over action it is shown and runs that
        // action. With no globalActions at all it is shown and does a local reset through
        // onStartOverClicked. With globalActions but no start-over action it is INVISIBLE, so it
        // keeps its layout space.
        if (authAttempt.globalActions?.startOverAction != null) {
            val startOverAction = authAttempt.globalActions?.startOverAction
            authBinding.onboardingToolbar.startOverButton.visibility = View.VISIBLE
            authBinding.onboardingToolbar.startOverButton.setOnClickListener { onRetryClicked(authAttempt, startOverAction) }
        } else if (authAttempt.globalActions == null) {
            authBinding.onboardingToolbar.startOverButton.visibility = View.VISIBLE
            authBinding.onboardingToolbar.startOverButton.setOnClickListener { onStartOverClicked() }
        } else {
            authBinding.onboardingToolbar.startOverButton.visibility = View.INVISIBLE
        }

        val welcomeMessages = currentStateDefinition.welcomeHeader

        //Setting visibility of the welcome messages
        if (welcomeMessages.isNullOrEmpty()) {
            authBinding.welcomeContainer.root.visibility = View.GONE
        } else {
            authBinding.welcomeContainer.root.visibility = View.VISIBLE

            authBinding.welcomeContainer.apply {
                val messageViews = listOf(welcomeFromText, welcomeText1, welcomeText2)
                for ((index, view) in messageViews.withIndex()) {
                    val message = welcomeMessages.getOrNull(index).orEmpty()

                    if (message.isBlank()) {
                        view.visibility = View.GONE
                    } else {
                        view.visibility = View.VISIBLE
                        view.text = message
                    }
                }
            }
        }

        //Setting visibility of the SN watermark
        if (authAttempt.snWatermarkEnabled) {
            // The watermark is only ever made visible here; a later attempt with the flag off does
            // not hide it again.
            authBinding.watermark.visibility = View.VISIBLE
        }

        // Each state decides the keyboard, so moving between states opens or closes it.
        if (currentStateDefinition.showKeyboard) {
            toggleKeyboard()
        } else {
            hideKeyboard()
        }

        val titleValue = currentStateDefinition.title
        // A blank title hides the whole switcher.
        if (titleValue.isBlank()){
            authBinding.titleSwitcher.visibility = View.GONE
        }else{
            authBinding.titleSwitcher.visibility = View.VISIBLE
            if (titleValue.isBlank()) {
                authBinding.titleSwitcher.setText("")
            } else {
                val currentTitleView = authBinding.titleSwitcher.currentView as? TextView
                // setText on the switcher plays its slide-in animation, so it is called only when
                // the shown text differs; re-rendering the same state leaves the title still.
                if (currentTitleView?.text.toString() != titleValue) {
                    authBinding.titleSwitcher.setText(titleValue)
                }
            }
        }

        // The toolbar back button is always hidden on this screen.
        authBinding.onboardingToolbar.backButton.visibility = View.INVISIBLE

        // 4. Setup Primary Action Button
        val primaryAction = currentStateDefinition.primaryAction
        // A null primary action removes the button from layout (GONE); otherwise its label and
        // listener are replaced.
        if (primaryAction == null) {
            authBinding.primaryActionButton.visibility = View.GONE
        } else {
            authBinding.primaryActionButton.visibility = View.VISIBLE
            authBinding.primaryActionButton.text = primaryAction.label
            // The listener captures this render's attempt and is replaced on each render, so a
            // click acts on the attempt most recently shown.
            authBinding.primaryActionButton.setOnClickListener {
                onActionClicked(authAttempt, primaryAction)
            }
        }

        // 5. Setup Secondary Action Button
        val secondaryAction = currentStateDefinition.secondaryAction
        if (secondaryAction == null) {
            authBinding.secondaryActionButton.visibility = View.GONE
        } else {
            authBinding.secondaryActionButton.visibility = View.VISIBLE
            authBinding.secondaryActionButton.text = secondaryAction.label
            authBinding.secondaryActionButton.setOnClickListener {
                onSecondaryActionClicked(authAttempt, secondaryAction)
            }
        }

        // 6. Populate Field and Action Adapters
        fieldAdapter.setAttempt(authAttempt)
        actionAdapter.setItems(currentStateDefinition.additionalActions)

        // 7. Subscribe to action clicks and set up status polling if applicable
        statusSubscription?.takeIf { !it.isDisposed }?.dispose()
        // The new subscription is also passed to addDisposable.
        statusSubscription = actionAdapter.clicks.subscribe { onStatusTick(authAttempt, it) }.also { addDisposable(it) }

        statusTimerSubscription?.takeIf { !it.isDisposed }?.dispose()
        // A refreshRate of zero or less disables polling for this state. Example: 5000 fires once
        // after 5 seconds, then runs observeAuthState on the io scheduler and calls onPollFinished
        // for each emission; errors are only printed. The timer fires once per render, not
        // repeatedly.
        if (currentStateDefinition.refreshRate > 0) {
            statusTimerSubscription = Observable
                .timer(currentStateDefinition.refreshRate, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap { pollAuthAttempt(authAttempt, it) }
                .filter { isPollResultTrue(it) }
                .subscribe(this::onPollFinished, Throwable::printStackTrace)
                .also { addDisposable(it) }
        }
    }

    /** Handles when the primary action button is clicked. */
    private fun onActionClicked(authAttempt: AuthenticationAttempt, action: SecondaryAction?) {
        handleAuthAction(authAttempt, action)
    }

    /** Handles when the secondary action button is clicked. */
    private fun onSecondaryActionClicked(authAttempt: AuthenticationAttempt, action: SecondaryAction?) {
        handleAuthAction(authAttempt, action)
    }

    /** Handles a click on an item of the additional action list. */
    private fun onStatusTick(authAttempt: AuthenticationAttempt, action: SecondaryAction?) {
        handleAuthAction(authAttempt, action)
    }

    /** Maps a polling tick to an observation of the attempt's auth state. */
    private fun pollAuthAttempt(authAttempt: AuthenticationAttempt, it: Long) =
        sessionUtils.observeAuthState(authAttempt).map { true }

    /** Filters for a `true` result from the polling attempt. */
    private fun isPollResultTrue(it: Boolean) = it

    /** Handles a `true` polling result. */
    private fun onPollFinished(it: Boolean?) {
        // Runs on an io thread, because the chain observes on Schedulers.io and never switches
        // back to the main thread.
        sessionUtils.refreshAuthState()
    }

    /** Handles clicking the toolbar button when a start-over action is defined. */
    private fun onRetryClicked(authAttempt: AuthenticationAttempt, action: SecondaryAction?) {
        handleAuthAction(authAttempt, action)
    }

    /** Handles clicking the toolbar button without global actions: clears the auth state and returns to the main screen. */
    private fun onStartOverClicked() {
        // Clears the stored GUID and resets the attempts before restarting at the main screen, so
        // this activity ends.
        sessionUtils.clearAuthGuid()
        sessionUtils.resetAuthAttempts()
        startActivity(Intent(this, RalmeTiaMain::class.java))
        finish()
    }

    /** Resets and hides all feedback messages on the UI. */
    private fun hideErrorMessages() {
        // Also hides the spinner, so a pending notice disappears along with any error.
        binding.errorIcon.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.message.text = ""
        binding.message.visibility = View.GONE
    }

    private fun showErrorMessage(message: String?) {
        // A null or empty message clears the area instead of showing an empty error.
        if (message.isNullOrEmpty()) {
            hideErrorMessages()
            return
        }

        binding.message.text = message
        binding.message.visibility = View.VISIBLE
        binding.errorIcon.visibility = View.VISIBLE
        // An error replaces the spinner, so only the icon and the text remain.
        binding.progressBar.visibility = View.GONE
    }

    private fun showNoticeMessage(message: String?) {
        binding.errorIcon.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // With no progress text, the spinner is hidden again, so the click shows no feedback at
        // all.
        if(message.isNullOrEmpty()) {
            binding.message.text = ""
            binding.message.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        } else {
            binding.message.text = message
            binding.message.visibility = View.VISIBLE
        }
    }

    private fun openSsoActivity(ssoData: SSOData?) {
        // A null ssoData opens nothing; otherwise the three values go to SSOActivity under fixed
        // extra keys.
        if (ssoData != null) {
            val intent = Intent(this, SSOActivity::class.java).apply {
                putExtra("SSO_ENABLED", ssoData.enabled)
                putExtra("SSO_LOGIN", ssoData.loginURL)
                putExtra("SSO_REDIRECT", ssoData.redirectURL)
            }
            startActivity(intent)
        }

    }

    private fun inflateTitleView(inflater: LayoutInflater): View {
        // Inflated without a parent so the view is not attached yet; the switcher adds it itself.
        return inflater.inflate(R.layout.themed_title_light, null, false)
    }

    override fun onSessionReady(appComponent: AppInjector) {
        // Fills the @Inject fields of this activity.
        appComponent.inject(this)
    }

    /**
     * Called when the activity is first created. Sets up all UI components,
     * animations, and subscriptions that persist for the activity's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is assigned before any other step touches it; the lazy adapters and all render
        // code depend on it.
        binding = AuthenticationMainBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // Replaces the default window transition with a fade in and out.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        val authBinding = binding

        // --- Animation Setup ---
        val inflater = LayoutInflater.from(this)
        // A TextSwitcher calls this factory for each of the two views it alternates between.
        authBinding.titleSwitcher.setFactory { inflateTitleView(inflater) }

        // New titles slide in from the right while the old one fades out.
        val inAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
        val outAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
        authBinding.titleSwitcher.inAnimation = inAnimation
        authBinding.titleSwitcher.outAnimation = outAnimation

        // --- RecyclerView Setup ---
        with(authBinding.fieldList) {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(this@AuthenticationMainActivity).apply { orientation = LinearLayoutManager.VERTICAL }
            // performClick runs the listener that renderAuthAttempt set last, so the current
            // attempt and primary action are used.
            adapter = AuthFieldAdapter(this@AuthenticationMainActivity) {
                // Clicks the primary action button when it is visible and enabled.
                if (binding.primaryActionButton.visibility == View.VISIBLE && binding.primaryActionButton.isEnabled) {
                    binding.primaryActionButton.performClick()
                }
            }
            isNestedScrollingEnabled = false
        }
        with(authBinding.additionalActionList) {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(this@AuthenticationMainActivity).apply { orientation = LinearLayoutManager.VERTICAL }
            adapter = SecondaryActionAdapter(this@AuthenticationMainActivity)
            isNestedScrollingEnabled = false
        }

        // Attempts and errors are delivered on the main thread, because rendering and reportError
        // both touch views.
        authSubscription = sessionUtils.authAttempts
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {renderAuthAttempt(it)},{reportError(it)})
        // The auth subscription is also handed to addDisposable, in addition to being kept in its
        // field.
        addDisposable(authSubscription)

        // No observeOn is applied, so onEnvDataChanged runs on whatever thread fetchList emits on;
        // errors are only printed.
        sessionUtils.fetchList().subscribe({ onEnvDataChanged(it) }, Throwable::printStackTrace)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is closed whenever the activity leaves the foreground.
        hideKeyboard()
    }

    override fun reportError(e: Throwable?) {
        // Network errors show a fixed message and are not logged. Any other error is printed,
        // passed to logUtils and shown as unknown; so is a null error, since
        // null?.isNetworkError() == true is false.
        if(e?.isNetworkError() == true) {
            showErrorMessage(getString(R.string.unable_to_reach_servers))
        } else {
            e?.printStackTrace()
            logUtils.reportError(e)
            showErrorMessage(getString(R.string.unknown_error_occurred))
        }
    }

    companion object
}
