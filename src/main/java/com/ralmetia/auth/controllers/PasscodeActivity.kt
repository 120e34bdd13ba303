/*
 * Runs the passcode screen as a state machine over AuthenticationState. A full keypad entry or a
 * fingerprint result moves it on, and updateUi then draws the new state. The keypad's length
 * listener calls transitionState once the entry length equals the stored passcode length.
 * transitionState picks the next state through validatePasscode, captureFirstPasscode or
 * confirmNewPasscode. After a final state, updateUi waits 500 ms and then either navigates onward
 * or logs out. The injected fields are lateinit and are read from onCreate onward, so
 * onSessionReady must have injected them before onCreate runs.
 */
package com.ralmetia.auth.controllers

import android.app.Activity
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.auth.FingerprintAuthenticator
import app.auth.PasscodeManager
import app.auth.PasscodeStore
import app.auth.SessionChangeNotifier
import app.auth.SessionUtils
import app.di.AppInjector
import app.document.Document
import app.json2.hide
import app.json2.show
import app.loans.RxWrapper
import app.ui.binding2.AuthenticationContainerBinding
import com.ralmetia.auth.controllers.PasscodeActivity.AuthenticationState.*
import com.ralmetia.auth.controllers.PasscodeActivity.FingerprintStatus.*
import com.ralmetia.auth.utils.PasscodeTamperedException
import com.ralmetia.auth.views.PasscodeKeypadView
import com.ralmetia.chat.controllers.ChatActivityStandalone
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import javax.inject.Provider
import java.util.EnumSet
import javax.inject.Inject

class PasscodeActivity : SNAppCompatActivity() {

    companion object

    /**
     * These are filled by appComponent.inject in onSessionReady. Reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var provider: Provider<SessionUtils>
    @Inject lateinit var passcodeStore: PasscodeStore
    @Inject lateinit var sessionChanges: SessionChangeNotifier
    @Inject lateinit var authUtils: PasscodeManager

    private lateinit var binding: AuthenticationContainerBinding

    /**
     * Set only when the launch intent or saved state says document data was included. It is
     * written back in onSaveInstanceState and added to the main-activity intent in
     * finishOrNavigate.
     */
    private var docData: Document? = null

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Maps each large status icon to its drawable resource.
     */
    enum class PrimaryIcon(
        val icon: Int
    ) {
        LOCKED(R.drawable.ic_lock_outline_white_48dp),
        DONE(R.drawable.ic_done_white_48dp),
        ERROR(R.drawable.ic_error_outline_white_48dp)
    }

    /**
     * DISABLED uses -1 for both the icon and the text, so hasDisplay is false only for DISABLED.
     */
    enum class FingerprintStatus(val icon: Int, @StringRes val status: Int) {
        AVAILABLE(R.drawable.ic_fingerprint_black_18dp, R.string.fingerprint_hint),
        NOT_RECOGNIZED(R.drawable.ic_error_outline_black_18dp, R.string.fingerprint_not_recognized),
        DISABLED(-1, -1);

        fun hasDisplay(): Boolean {
            return icon != -1 || status != -1
        }
    }

    /**
     * Each state bundles the large icon, the fingerprint status and up to two instruction texts. A
     * secondaryDescription of -1, the default, means the state has no second line.
     */
    enum class AuthenticationState(
        private val primaryIcon: PrimaryIcon,
        private val fingerprintStatus: FingerprintStatus,
        @StringRes val primaryDescription: Int,
        @StringRes private val secondaryDescription: Int = -1
    ) {
        // Shown when initial state is passcode authentication.
        AUTHENTICATION_REQUIRED(PrimaryIcon.LOCKED, AVAILABLE, R.string.passcode_authentication_required),
        /**
         * This differs from AUTHENTICATION_REQUIRED only in its fingerprint status. The
         * fingerprint failure callback sets it, and a full keypad entry in this state is still
         * validated.
         */
        FINGERPRINT_INVALID(PrimaryIcon.LOCKED, NOT_RECOGNIZED, R.string.passcode_authentication_required),

        // Shown when new passcode is being reset.
        PASSCODE_RESET(PrimaryIcon.LOCKED, DISABLED, R.string.set_new_passcode),
        PASSCODE_CONFIRM(PrimaryIcon.LOCKED, DISABLED, R.string.confirm_new_passcode),

        LOCKED_OUT(PrimaryIcon.LOCKED, DISABLED, R.string.locked_out_status, R.string.locked_out_status_secondary),
        PASSCODE_INVALID(PrimaryIcon.ERROR, AVAILABLE, R.string.passcode_invalid),
        /**
         * Reaching a full entry in this state goes back through captureFirstPasscode, so the user
         * starts a new pair of entries rather than retrying the confirmation.
         */
        PASSCODE_CONFIRM_INVALID(PrimaryIcon.ERROR, DISABLED, R.string.confirm_new_passcode_invalid, R.string.confirm_new_passcode_invalid_secondary),

        NEW_PASSCODE_CREATED(PrimaryIcon.DONE, DISABLED, R.string.new_passcode_created),
        AUTHENTICATED(PrimaryIcon.DONE, DISABLED, R.string.authentication_success),
        PASSCODE_CORRUPTED(PrimaryIcon.DONE, DISABLED, R.string.passcode_corrupted);

        fun isFingerprintEnabled(): Boolean {
            return fingerprintStatus != DISABLED
        }

        fun getFingerprintHint() : Int {
            return fingerprintStatus.status
        }

        fun getFingerprintIcon() : Int {
            return fingerprintStatus.icon
        }

        fun getPrimaryIconResource(): Int {
            return primaryIcon.icon
        }

        fun hasSecondaryDescription(): Boolean {
            return secondaryDescription != -1
        }

        fun getSecondaryDescription(): Int {
            return secondaryDescription
        }

        /**
         * True for the four states in FINAL_STATES. transitionState leaves these states unchanged,
         * and updateUi hides the keypad for them.
         */
        val isFinalState: Boolean
            get() = FINAL_STATES.contains(this)

        val hasFingerprintStatus: Boolean
            get() = fingerprintStatus.hasDisplay()

        companion object {
            // The companion object is initialized after the enum entries, so EnumSet.of receives
            // constants that are already constructed.
            private val FINAL_STATES = EnumSet.of(AUTHENTICATED, LOCKED_OUT, NEW_PASSCODE_CREATED, PASSCODE_CORRUPTED)
        }
    }

    // Len of saved passcode.
    private var passcodeLength: Int = 0

    private var state: AuthenticationState = AuthenticationState.AUTHENTICATION_REQUIRED
    /**
     * Read from the intent extra, default 1, and overridden by saved state. Only the value 2
     * changes behaviour: finishOrNavigate then returns RESULT_OK and finishes.
     */
    private var authResolveMode = 0

    private var passcodeDots = arrayOf<ImageView>()
    private var fingerprintHelper: FingerprintAuthenticator? = null
    /**
     * Holds the first entry between PASSCODE_RESET and PASSCODE_CONFIRM. It is not written to
     * saved state, so after recreation in PASSCODE_CONFIRM it is null and confirmation yields
     * PASSCODE_CONFIRM_INVALID.
     */
    private var firstPasscode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        binding = AuthenticationContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Bind inputs
        val passcodeContainer = findViewById<View>(R.id.passcode_container) as LinearLayout
        passcodeLength = passcodeStore.getPasscodeLength()
        // Creates one dot per digit and adds each dot to the container in order, so
        // passcodeDots[i] is the i-th dot on screen.
        passcodeDots = Array(passcodeLength) {
            val dot = createDotView()
            passcodeContainer.addView(dot)
            dot
        }
        // Fills the first length dots. For example, with length 2 and 4 dots, dots 0 and 1 are
        // checked and dots 2 and 3 are unchecked. Only a full-length entry advances the state
        // machine.
        binding.passcodeKeypad.setOnLengthChangeListener(object : PasscodeKeypadView.OnLengthChangeListener {
            override fun onLengthChanged(length: Int) {
                for (index in 0 until passcodeDots.size) {
                    val res = if (index < length) {
                       R.drawable.ic_radio_button_checked_black_24dp
                    } else {
                       R.drawable.ic_radio_button_unchecked_black_24dp
                    }
                    passcodeDots[index].setBackgroundResource(res)
                }

                // Need to forward to state machine.
                if (length == passcodeLength) {
                    transitionState()
                }
            }
        })

        // Either flag enables restoring. The intent extras are read first, and saved state is used
        // only if the extras gave no document.
        if (intent.getBooleanExtra("docDataIncluded", false)
                || savedInstanceState?.getBoolean("docDataIncluded", false) == true) {
            docData = Document.fromBundle(intent.extras)
            if (savedInstanceState != null && docData == null) {
                docData = Document.fromBundle(savedInstanceState)
            }
        }

        // The intent cannot request AUTHENTICATED or NEW_PASSCODE_CREATED at all, and cannot
        // request the reset states while a passcode is stored. A rejected value becomes null, so
        // it falls through to saved state or to the default.
        var initialAuthState = intent.getStringExtra("initialAuthenticationState")
        // States reached only through a verified passcode, or setting a passcode while one is stored,
        // cannot be requested by the launching intent.
        if (initialAuthState == AuthenticationState.AUTHENTICATED.name
                || initialAuthState == AuthenticationState.NEW_PASSCODE_CREATED.name
                || (authUtils.hasStoredPasscode()
                    && (initialAuthState == AuthenticationState.PASSCODE_RESET.name
                        || initialAuthState == AuthenticationState.PASSCODE_CONFIRM.name
                        || initialAuthState == AuthenticationState.PASSCODE_CONFIRM_INVALID.name))) {
            initialAuthState = null
        }
        // The saved value is the state at save time, not the launch state. For example, rotating
        // during PASSCODE_INVALID resumes in PASSCODE_INVALID. This saved value is not filtered.
        if (savedInstanceState != null && (initialAuthState == null || initialAuthState.isEmpty())) {
            initialAuthState = savedInstanceState.getString("initialAuthenticationState")
        }

        authResolveMode = intent.getIntExtra("authenticationResolve", 1)
        // Saved state wins over the intent, with 1 as the default when the key is absent.
        if (savedInstanceState != null) authResolveMode = savedInstanceState.getInt("authenticationResolve", 1)

        state = resolveInitialState(initialAuthState)

        // Only active on API 23+.
        if (state.isFingerprintEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprintManager = ContextCompat.getSystemService(this, FingerprintManager::class.java)
            fingerprintHelper = FingerprintAuthenticator(logUtils, fingerprintManager, object : FingerprintManager.AuthenticationCallback() {
                override fun onAuthenticationFailed() {
                    // A failed scan only redraws in FINGERPRINT_INVALID and does not count toward
                    // lockout. A success sets AUTHENTICATED, transitionState passes it through,
                    // and updateUi schedules navigation. Error and help callbacks are ignored.
                    setState(AuthenticationState.FINGERPRINT_INVALID)
                    updateUi()
                }

                override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
                    setState(AuthenticationState.AUTHENTICATED)
                    transitionState()
                }
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {}
                override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {}
            })
        }

        updateUi()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stored under the same key the intent uses, so onCreate can read it back as the starting
        // state.
        outState.putString("initialAuthenticationState", state.name)
        outState.putInt("authenticationResolve", authResolveMode)

        outState.putBoolean("docDataIncluded", docData != null)
        docData?.writeToBundle(outState)
    }

    /**
     * An empty or unknown name falls back to AUTHENTICATION_REQUIRED when a passcode is stored,
     * and to PASSCODE_RESET otherwise. For example, "FOO" makes valueOf throw
     * IllegalArgumentException, resolvedState stays null and the fallback applies. "LOCKED_OUT"
     * resolves to LOCKED_OUT as is.
     */
    private fun resolveInitialState(initialAuthState: String?) : AuthenticationState {
        if (initialAuthState == null || initialAuthState.isEmpty()) {
            // Without a stored passcode, a new one has to be set.
            return if (authUtils.hasStoredPasscode()) {
                AuthenticationState.AUTHENTICATION_REQUIRED
            } else {
                AuthenticationState.PASSCODE_RESET
            }
        }

        var resolvedState : AuthenticationState? = null
        try {
            resolvedState = AuthenticationState.valueOf(initialAuthState)

            // If state is authentication, but no passcode is set, fall through to resetting passcode.
            if (resolvedState == AuthenticationState.AUTHENTICATION_REQUIRED
                    && !authUtils.hasStoredPasscode()) {
                resolvedState = AuthenticationState.PASSCODE_RESET
            }
        } catch (iae: IllegalArgumentException) {
            iae.printStackTrace()
        }

        if (resolvedState == null) {
            return if (authUtils.hasStoredPasscode()) {
                AuthenticationState.AUTHENTICATION_REQUIRED
            } else {
                AuthenticationState.PASSCODE_RESET
            }
        }
        return resolvedState
    }

    override fun onPause() {
        super.onPause()
        // Stops fingerprint listening and hides its status whenever the screen is paused.
        hideFingerprintPrompt()
    }

    fun setState(state: AuthenticationState) {
        this.state = state
    }

    /**
     * All three checks must pass: the state allows fingerprint, a helper exists, and the helper
     * reports fingerprint as available.
     */
    private fun shouldUseFingerprint(): Boolean {
        return state.isFingerprintEnabled()
                && fingerprintHelper != null
                && fingerprintHelper!!.isFingerprintAvailable()
    }

    /**
     * Called only with a full keypad entry or after a fingerprint success. Final states map to
     * themselves, so repeated calls are harmless, and updateUi always redraws afterwards.
     */
    private fun transitionState() {
        setState(
            when (state) {
                AuthenticationState.AUTHENTICATION_REQUIRED,
                AuthenticationState.PASSCODE_INVALID,
                AuthenticationState.FINGERPRINT_INVALID -> validatePasscode()
                AuthenticationState.PASSCODE_RESET,
                AuthenticationState.PASSCODE_CONFIRM_INVALID -> captureFirstPasscode()
                AuthenticationState.PASSCODE_CONFIRM -> confirmNewPasscode()
                AuthenticationState.NEW_PASSCODE_CREATED,
                AuthenticationState.AUTHENTICATED,
                AuthenticationState.LOCKED_OUT,
                AuthenticationState.PASSCODE_CORRUPTED -> state // pass through
            }
        )
        updateUi()
    }

    /**
     * Builds the same main intent as finishOrNavigate's last branch, but without docData and
     * whatever the resolve mode. It is run after logout.
     */
    private fun startMainActivity() {
        val mainIntent = Intent(this, RalmeTiaMain::class.java)
        mainIntent.putExtra("SKIP_SPLASH_ANIM", true)
        mainIntent.putExtra("initialAuthenticationState", state.name)
        startActivity(mainIntent)
    }

    /**
     * The branches are checked in order: mode 2, then a chat channel extra, then the main screen.
     * Only the mode-2 branch calls finish.
     */
    private fun finishOrNavigate() {
        if (authResolveMode == 2) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }

        // Special case handling for Chat
        if (intent.hasExtra("channel_guid")) {
            val chatIntent = Intent(this, ChatActivityStandalone::class.java)
            chatIntent.putExtra("channel_guid", intent.getStringExtra("channel_guid"))
            startActivity(chatIntent)
            return
        }

        val mainIntent = Intent(this, RalmeTiaMain::class.java)
        mainIntent.putExtra("SKIP_SPLASH_ANIM", true)
        mainIntent.putExtra("initialAuthenticationState", state.name)
        docData?.putIntoIntent(mainIntent)
        startActivity(mainIntent)
    }

    /**
     * The keypad is cleared 100 ms later, so the confirmation entry starts empty.
     */
    private fun captureFirstPasscode(): AuthenticationState {
        firstPasscode = binding.passcodeKeypad.getPasscode()
        scheduleClearPasscode()
        return AuthenticationState.PASSCODE_CONFIRM
    }

    /**
     * For example, 1234 then 1243 is a mismatch: the keypad is cleared and the state becomes
     * PASSCODE_CONFIRM_INVALID. The next full entry is then captured again as the first passcode.
     */
    private fun confirmNewPasscode(): AuthenticationState {
        val confirmPasscode = binding.passcodeKeypad.getPasscode()
        return if (firstPasscode != null && firstPasscode == confirmPasscode) {
            authUtils.setPasscode(firstPasscode!!)
            AuthenticationState.NEW_PASSCODE_CREATED
        } else {
            scheduleClearPasscode()
            AuthenticationState.PASSCODE_CONFIRM_INVALID
        }
    }

    /**
     * Each failure increments the stored counter: results 1 to 3 give PASSCODE_INVALID and 4 or
     * more gives LOCKED_OUT. A PasscodeTamperedException gives PASSCODE_CORRUPTED whatever the
     * counter is.
     */
    private fun validatePasscode(): AuthenticationState {
        val currentPasscode = binding.passcodeKeypad.getPasscode()
        return try {
            if (authUtils.verifyPasscode(currentPasscode)) {
                AuthenticationState.AUTHENTICATED
            } else {
                scheduleClearPasscode()

                // Lock out after the fourth failed attempt.
                val authCount = passcodeStore.incrementAuthenticationCounter()
                if (authCount >= 4) {
                    AuthenticationState.LOCKED_OUT
                } else {
                    AuthenticationState.PASSCODE_INVALID
                }
            }
        } catch (tampered: PasscodeTamperedException) {
            AuthenticationState.PASSCODE_CORRUPTED
        }
    }

    private fun createDotView(): ImageView {
        val dot = ImageView(this)
        dot.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
        dot.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dot
    }

    private fun scheduleClearPasscode(): Boolean {
        // The clear runs on the keypad's message queue after 100 ms. The Boolean returned by
        // postDelayed is ignored by every caller.
        return binding.passcodeKeypad.postDelayed({ binding.passcodeKeypad.clearDigits()}, 100)
    }

    private fun showFingerprintPrompt() {
        // Without a helper, nothing is shown, so the status view stays in whatever visibility it
        // already had.
        if (fingerprintHelper == null) return

        binding.fingerprintStatusView.visibility = View.VISIBLE
        fingerprintHelper!!.startAuthentication()
    }

    private fun hideFingerprintPrompt() {
        binding.fingerprintStatusView.visibility = View.GONE
        if (fingerprintHelper != null) {
            fingerprintHelper!!.stopAuthentication()
        }
    }

    /**
     * Common fields are drawn first and the state-specific overrides last. The PASSCODE_INVALID
     * branch must come after the secondary-text handling, or hide would undo it.
     */
    private fun updateUi() {
        binding.authenticationInstructions.setText(state.primaryDescription)
        binding.authenticationIcon.setImageResource(state.getPrimaryIconResource())
        if (state.hasSecondaryDescription()) {
            binding.authenticationInstructionsSecondary.show()
            binding.authenticationInstructionsSecondary.setText(state.getSecondaryDescription())
        } else {
            binding.authenticationInstructionsSecondary.hide()
        }

        if (shouldUseFingerprint()) {
            showFingerprintPrompt()
        } else {
            hideFingerprintPrompt()
        }

        // No branch shows the keypad again, so once a final state is reached, entry stays disabled
        // for this activity instance.
        if (state.isFinalState) {
            binding.authenticationProgressBar.show()
            binding.passcodeKeypad.hide()
        }

        if (state.hasFingerprintStatus) {
            binding.fingerprintStatus.setText(state.getFingerprintHint())
            binding.fingerprintStatusIcon.setImageResource(state.getFingerprintIcon())
        }
        when (state) {
            PASSCODE_INVALID -> {
                binding.authenticationInstructionsSecondary.visibility = View.VISIBLE
                // Shows attempts left as 4 minus the stored counter. For example, a counter of 1
                // shows 3.
                binding.authenticationInstructionsSecondary.text = getString(R.string.attempts_left, (4 - passcodeStore.authenticationCounter))
            }
            AUTHENTICATED, NEW_PASSCODE_CREATED -> {
                // After 500 ms, the session is marked authenticated first and then navigation
                // runs.
                binding.authenticationIcon.postDelayed(
                    {
                        passcodeStore.markAuthenticated()
                        finishOrNavigate()
                    },
                    500
                )
            }
            PASSCODE_CORRUPTED, LOCKED_OUT -> {
                binding.authenticationIcon.postDelayed(
                    {
                        // onLoggedOut runs as a Completable. On success the main activity starts;
                        // on error the trace is printed and the screen stays where it is.
                        RxWrapper.toCompletable {
                            sessionChanges.onLoggedOut()
                        }.subscribe({
                            startMainActivity()
                        }, {
                            it.printStackTrace()
                        })
                    },
                    500
                )
            }
            else -> {}
        }
    }
}
