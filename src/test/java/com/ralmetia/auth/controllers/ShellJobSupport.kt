/*
 * Prepares each Robolectric job test of the sign-in and shell screens and drives those screens.
 * startBackend nulls process-wide singletons, restarts BackendServer on a fresh Store and points
 * the app's default preferences at the local environment. It also installs a hook so that each
 * stop first drains pending answers (settle) and then ends the chat connection and stats ticker of
 * the launcher that launcher() recorded. launcher, signInScreen and signIn chain through default
 * arguments, and waitUntil advances the paused main looper until a condition holds. launcher()
 * must come after startBackend, because startBackend clears the recorded launcher.
 */
package com.ralmetia.auth.controllers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.auth.SessionStorage
import app.borrower.BorrowerContextRepository
import app.stats.StatsReporter
import com.ralmetia.GlobalApplication
import io.reactivex.disposables.Disposable
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.Store
import java.time.Duration

/** What the job tests of the sign-in / shell screens share: the stand-in back end, waiting, signing in. */
object ShellJobSupport {

    val app: GlobalApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * Starts the stand-in on 127.0.0.1:3000 with a fresh store, and points the app at it (the `local` environment). The app
     * starts as installed: the process-wide loan-context store (BorrowerContextRepository) and LocalBroadcastManager an
     * earlier test's user left in this JVM are dropped, as a device's new install has none (the earlier tests' screens,
     * never destroyed, stay registered in the old one and hear nothing of this test). The test's stop() of the stand-in
     * first lets what its screens asked finish ([settle]) and ends what the app keeps running ([endLongRunning]).
     */
    fun startBackend(): Store {
        // Static singletons are nulled by reflection so that their next use builds new ones; the
        // field names must match the library and app classes, or getDeclaredField throws
        // NoSuchFieldException.
        BorrowerContextRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // Because launched is cleared first, the hook installed next finds no launcher when this
        // stop() runs it, so only the settle step applies here.
        launched = null
        BackendServer.beforeStop = Runnable { settle(); launched?.let(::endLongRunning) }
        BackendServer.stop()
        val store = BackendServer.start()
        // Written to the default preferences file (package name plus _preferences; mode 0 is
        // MODE_PRIVATE) with commit(), which writes synchronously, so the env key is in place
        // before any screen starts.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putString("env", "local").commit()
        return store
    }

    /** Runs the main looper (background work posts back to it) until [done] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 30_000, done: () -> Boolean) {
        // With the defaults, each pass moves the looper clock by 25 ms and sleeps 10 ms of real
        // time, so a post delayed 500 ms runs after about 20 passes, well inside the 30 000 ms
        // real-time limit.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Advances the main looper's clock too, so delayed posts (the screens' 500 ms hand-offs) run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Runs the main looper until the stand-in has had no request for [quietMs] (for at most [maxMs]): the answers to what
     * the test's screens asked are handled in the test, not posted into the next test's start once the stand-in is gone.
     */
    private fun settle(quietMs: Long = 200, maxMs: Long = 5_000) {
        val start = System.nanoTime()
        val end = System.currentTimeMillis() + maxMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            // The quiet window is the last quietMs before now. For example, if settle starts at 0,
            // then at 150 ms the window would begin at -50 ms, before settle began, so it keeps
            // idling; at 210 ms it begins at 10 ms and BackendServer is asked about it. If
            // requests never stop, the loop returns silently after maxMs.
            val quietFrom = System.nanoTime() - quietMs * 1_000_000
            if (quietFrom - start >= 0 && BackendServer.quietSince(quietFrom)) return
            Thread.sleep(10)
        }
    }

    /**
     * Collects every descendant of the given type depth-first, each match listed before its own
     * descendants; the receiver itself is never included.
     */
    fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) + ((child as? ViewGroup)?.all(type) ?: emptyList())
    }

    /** The launcher the test started last (it holds the app's chat connection and stats ticker). */
    private var launched: RalmeTiaMain? = null

    /**
     * Ends the chat connection and the 30-second stats ticker that the app's [launcher] started: they would otherwise go on
     * through the next tests (reconnecting, and posting this test's stats to their stand-ins).
     */
    private fun endLongRunning(launcher: RalmeTiaMain) {
        // Both the chat connection and the ticker are ended; the ticker's Disposable is read from
        // StatsReporter's private disposable field by reflection, and a null one is skipped.
        launcher.snChatServiceProvider.disconnect()
        (StatsReporter::class.java.getDeclaredField("disposable").apply { isAccessible = true }.get(launcher.statsUploader) as Disposable?)?.dispose()
    }

    /** The user taps the app's icon: the system starts the launcher screen (RalmeTiaMain). */
    fun launcher(): RalmeTiaMain = Robolectric.buildActivity(RalmeTiaMain::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, RalmeTiaMain::class.java.name)).setup().get()
        .also { launched = it }

    /** Opens the sign-in screen that the app's [launcher] routes a signed-out user to. */
    fun signInScreen(launcher: RalmeTiaMain = launcher()): AuthenticationMainActivity {
        var first: Intent? = null
        waitUntil("the launcher to open the sign-in screen") { first = shadowOf(launcher).nextStartedActivity; first != null }
        check(first!!.component?.className == AuthenticationMainActivity::class.java.name) { "the launcher opened ${first!!.component}" }
        // The sign-in screen is built from the very intent the launcher started, so its extras
        // reach it; setup() runs it through create, start and resume.
        val activity = Robolectric.buildActivity(AuthenticationMainActivity::class.java, first).setup().get()
        val root = activity.window.decorView as ViewGroup
        waitUntil("the sign-in fields") { root.all(EditText::class.java).size >= 2 }
        return activity
    }

    /** Signs in as a user would: on the sign-in screen the launcher opens ([activity]), types the e-mail and password and taps the primary button. */
    fun signIn(email: String, password: String, activity: AuthenticationMainActivity = signInScreen()): AuthenticationMainActivity {
        val root = activity.window.decorView as ViewGroup
        // The first two EditTexts in depth-first order are taken as e-mail and then password; with
        // fewer than two, the destructuring throws.
        val (emailField, passwordField) = root.all(EditText::class.java)
        start.Seen.seen(emailField).setText(email)
        start.Seen.seen(passwordField).setText(password)
        start.Seen.tap(activity.findViewById<View>(com.ralmetia.loans.client.s__27013.R.id.primaryActionButton)!!)
        return activity
    }

    fun sessionStorage(): SessionStorage = SessionStorage(app)

    fun <A : Activity> startedNext(from: Activity): Intent? = shadowOf(from).nextStartedActivity
}
