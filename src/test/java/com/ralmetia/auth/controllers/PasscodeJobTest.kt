/*
 * Drives the passcode screen through the app's own screens under Robolectric: each test starts
 * signed in, sets a passcode through the settings switch, then moves the main looper past the
 * passcode timeout so that reopening from the launcher asks for it. Every helper takes an action
 * and then polls with waitUntil until the screen text, the PasscodeStore or the next started
 * intent shows the result, so no step relies on a fixed delay. Order matters: setPasscode must
 * finish storing before reopenApp runs, and type waits for an empty keypad before tapping. The
 * back end is stopped after every test, whether it passed or failed.
 */
package com.ralmetia.auth.controllers

import android.app.Activity
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.auth.PasscodeStore
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.PasscodeActivity.AuthenticationState
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.auth.views.PasscodeKeypadView
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import stubs.backend.BackendServer
import start.Seen
import start.UserPath
import java.time.Duration

/**
 * Setting a passcode (the settings' passcode switch opens the passcode screen in its reset
 * state) and unlocking with it (the launcher opens it when a passcode is required); the passcode
 * is kept encrypted (Conceal stand-in) in the app's files. Then the screen's rules: a mismatched
 * confirmation, the lock-out after four wrong passcodes, the fingerprint (Robolectric's stand-in
 * for the sensor).
 */
@RunWith(RobolectricTestRunner::class)
// The passcode's clock (System.currentTimeMillis in app.auth) is the looper's, so the real timeout can pass without waiting it out.
@Config(instrumentedPackages = ["app.auth"])
class PasscodeJobTest {

    /**
     * The screen reached after signing in; settings and the side menu are opened from it, so every
     * test needs signedIn to have run first.
     */
    private lateinit var home: Activity

    /** Signs in on the sign-in screen and follows the launcher home. */
    @Before fun signedIn() { home = UserPath.home("dana@harborpoint.example", "dana-pass") }

    @After fun stop() = BackendServer.stop()

    /** The side menu's Settings: its "Require a passcode" switch opens the passcode screen to set a new one. */
    private fun newPasscodeScreen(): PasscodeActivity {
        // Settings is reached through the side menu by its visible title, as a user would reach
        // it, not by starting the activity directly.
        UserPath.sideMenu(home, home.getString(R.string.settings_title))
        val settings = UserPath.next(home, AppSettingsActivity::class.java)
        Seen.seen(settings.findViewById<View>(R.id.passcode_require_toggle)!!).performClick()
        // The passcode screen is the activity that the switch's click started from settings.
        return UserPath.next(settings, PasscodeActivity::class.java)
    }

    /**
     * Returns the main instruction line as a plain string so that it can be compared with resource
     * strings.
     */
    private fun PasscodeActivity.instructions() = Seen.seen(findViewById<TextView>(R.id.authentication_instructions)!!).text.toString()

    /** Taps the code's digits on the keypad, once the keypad is empty (the screen clears it after a step). */
    private fun PasscodeActivity.type(code: String) {
        // Waiting for an empty keypad keeps the digits of one step out of the previous step's
        // entry.
        waitUntil("the keypad to clear") { findViewById<PasscodeKeypadView>(R.id.passcode_keypad)!!.getPasscode().isEmpty() }
        // Each digit maps to a key view whose id name is passcodeKey followed by the digit, looked
        // up at run time; a character with no such id makes the lookup fail at the !!.
        code.forEach { digit ->
            Seen.tap(findViewById<TextView>(resources.getIdentifier("passcodeKey$digit", "id", packageName))!!)
        }
    }

    private fun setPasscode(code: String) {
        val set = newPasscodeScreen()
        set.type(code)
        // The second entry must wait for the confirmation prompt, or it would be taken as a first
        // entry.
        waitUntil("the confirmation step") { set.instructions() == set.getString(R.string.confirm_new_passcode) }
        set.type(code)
        // Storage is checked before the hand-back, so a hand-back that happened without storing a
        // passcode still fails here.
        waitUntil("the passcode to be stored") { PasscodeStore(app).hasPasscode }
        // nextStartedActivity removes the intent it returns, so each poll reads the next intent in
        // line.
        waitUntil("the launcher") { shadowOf(set).nextStartedActivity?.getStringExtra("initialAuthenticationState") == "NEW_PASSCODE_CREATED" }
    }

    /** The user opens the app again from its icon: the system starts the launcher screen. */
    private fun tapTheAppsIcon() = ShellJobSupport.launcher()

    /** The app is opened again once the passcode has timed out (R.integer.passcode_timeout, on the looper's clock): the launcher asks for it. */
    private fun reopenApp(): PasscodeActivity {
        // Idling the main looper for the timeout plus 50 ms moves the looper's clock past it, and
        // the passcode code reads that clock under the config above; for a timeout of T ms the
        // clock moves T + 50 ms with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(app.resources.getInteger(R.integer.passcode_timeout) + 50L))
        val main = tapTheAppsIcon()
        val unlock = UserPath.next(main, PasscodeActivity::class.java)
        // The launcher must pass the state that asks for the passcode, not one that lets the user
        // straight in.
        assertEquals(AuthenticationState.AUTHENTICATION_REQUIRED.name, unlock.intent.getStringExtra("initialAuthenticationState"))
        return unlock
    }

    /** The launcher opened after the passcode screen, with the state it ended in. */
    private fun launcherOpenedWith(from: PasscodeActivity, state: AuthenticationState): Intent {
        // Polls the started intents until one targets the launcher with the expected state name;
        // intents that do not match are removed as they are read and skipped.
        var launcher: Intent? = null
        waitUntil("the launcher after $state") {
            launcher = shadowOf(from).nextStartedActivity
            launcher?.let { it.component?.className == RalmeTiaMain::class.java.name && it.getStringExtra("initialAuthenticationState") == state.name } == true
        }
        // Returns the matching intent so that a caller can inspect it further.
        return launcher!!
    }

    @Test
    fun aNewPasscodeIsSetAndThenUnlocksTheAppWhileAWrongOneIsRefused() {
        setPasscode("1234")
        // Stored encrypted: the file does not hold the digits.
        assertFalse(String(app.filesDir.resolve("passCode").readBytes()).contains("1234"))

        // The returned screen is already known to be in the state that requires the passcode.
        val unlock = reopenApp()
        assertEquals(unlock.getString(R.string.passcode_authentication_required), unlock.instructions())
        unlock.type("4321")
        waitUntil("the refusal") { unlock.instructions() == unlock.getString(R.string.passcode_invalid) }
        // After one wrong code the secondary line shows 3 attempts left, which agrees with the
        // lock-out on the fourth wrong code in the lock-out test.
        assertEquals(unlock.getString(R.string.attempts_left, 3), Seen.seen(unlock.findViewById<TextView>(R.id.authentication_instructions_secondary)!!).text.toString())
        unlock.type("1234")
        launcherOpenedWith(unlock, AuthenticationState.AUTHENTICATED)
        // A correct passcode resets the failure counter to zero.
        assertEquals(0, PasscodeStore(app).authenticationCounter)
        // Opened again a minute later, well within the timeout, the app goes home (Dana's feed) without asking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // A minute is short of the timeout, so the launcher must route past the passcode screen.
        val main = tapTheAppsIcon()
        var next: Intent? = null
        // Any first started intent ends the wait; the next assertion then requires it to be the
        // feed.
        waitUntil("home") { next = shadowOf(main).nextStartedActivity; next != null }
        assertEquals(ActivityFeedActivity::class.java.name, next!!.component?.className)
    }

    @Test
    fun aMismatchedConfirmationIsRefusedAndNoPasscodeIsStored() {
        // Typing starts on a fresh set screen, so the first entry is the new passcode.
        val set = newPasscodeScreen()
        set.type("1111")
        waitUntil("the confirmation step") { set.instructions() == set.getString(R.string.confirm_new_passcode) }
        // A slip of the finger: the user clears the entry and types it again.
        set.type("22")
        // type waits for an empty keypad, so the next step passes only if Clear empties the whole
        // entry.
        Seen.tap(set.findViewById<TextView>(R.id.passcodeKeyClear)!!)
        set.type("2222")
        waitUntil("the refusal") { set.instructions() == set.getString(R.string.confirm_new_passcode_invalid) }
        // A mismatched confirmation leaves no passcode stored.
        assertFalse(PasscodeStore(app).hasPasscode)
        // The next entry starts over as the first passcode.
        set.type("3333")
        // After the refusal the prompt goes back to the first step, and a new entry moves to
        // confirmation again.
        waitUntil("the confirmation step again") { set.instructions() == set.getString(R.string.confirm_new_passcode) }
    }

    @Test
    fun theFourthWrongPasscodeLocksOutAndSignsOut() {
        setPasscode("1234")
        val unlock = reopenApp()
        // Each call waits for the keypad to clear, so the four codes are four separate
        // submissions.
        repeat(4) { unlock.type("9999") }
        waitUntil("the lock-out") { unlock.instructions() == unlock.getString(R.string.locked_out_status) }
        // The lock-out hands back to the launcher with the LOCKED_OUT state.
        launcherOpenedWith(unlock, AuthenticationState.LOCKED_OUT)
        // The lock-out also removes the stored session token.
        waitUntil("the session to end") { !sessionStorage().hasToken() }
    }

    @Test
    fun aRecognisedFingerprintUnlocksWithoutThePasscode() {
        setPasscode("1234")
        // Shadow.extract returns Robolectric's shadow of the system FingerprintManager, through
        // which the test sets up the sensor and fires its callbacks.
        val sensor = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        sensor.setIsHardwareDetected(true)
        // One enrolled fingerprint on detected hardware, set before reopenApp so that the screen
        // finds the sensor when it starts.
        sensor.setDefaultFingerprints(1)
        val unlock = reopenApp()
        assertEquals(unlock.getString(R.string.fingerprint_hint), Seen.seen(unlock.findViewById<TextView>(R.id.fingerprint_status)!!).text.toString())
        // A failed read changes the status text but leaves the user on the screen.
        sensor.authenticationFails()
        assertEquals(unlock.getString(R.string.fingerprint_not_recognized), Seen.seen(unlock.findViewById<TextView>(R.id.fingerprint_status)!!).text.toString())
        sensor.authenticationSucceeds()
        launcherOpenedWith(unlock, AuthenticationState.AUTHENTICATED)
        // A fingerprint success records a nonzero time of last authentication, just as a passcode
        // does.
        assertNotEquals(0L, PasscodeStore(app).lastAuthentication)
    }
}
