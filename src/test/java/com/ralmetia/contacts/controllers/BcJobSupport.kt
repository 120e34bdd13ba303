/*
 * Shared helpers for the job tests. The app is the live application, and signedIn starts the back
 * end and completes an SSO sign-in. waitUntil advances the main looper while checking a condition.
 * all, texts and seen search the view tree for visible text, and tap and tapTab forward to
 * start.Seen. Every wait goes through waitUntil, so a missing screen fails with a named timeout
 * and not with a null.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.auth.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.SSOActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Store
import java.time.Duration

/** What the borrower and contacts job tests share: the stand-in back end, signing in, waiting, finding text on screen. */
object BcJobSupport {

    /**
     * Read fresh on each access from ApplicationProvider, cast to the app's GlobalApplication.
     */
    val app: GlobalApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * Starts the stand-in with a fresh store, points the app at it (`local`), as installed (ShellJobSupport.startBackend), and
     * signs in by single sign-on: the stand-in's SSO page is sent the e-mail and password, and the sn-token:// link it answers
     * with is handed to the SSO screen's web view.
     */
    fun signedIn(email: String, password: String): Store {
        val store = com.ralmetia.auth.controllers.ShellJobSupport.startBackend()
        val page = (java.net.URL("http://127.0.0.1:3000/sso/login").openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            // Sends a form body with the e-mail and password URL-encoded, so characters such as @
            // or & cannot break the fields.
            outputStream.use { it.write("email=${java.net.URLEncoder.encode(email, "UTF-8")}&password=${java.net.URLEncoder.encode(password, "UTF-8")}".toByteArray()) }
            inputStream.use { String(it.readBytes()) }
        }
        val link = Regex("sn-token://[0-9a-f]+").find(page)!!.value
        val sso = Robolectric.buildActivity(SSOActivity::class.java, android.content.Intent(app, SSOActivity::class.java)
            .putExtra("SSO_LOGIN", "http://localhost:3000/sso/login").putExtra("SSO_REDIRECT", "http://localhost:3000/sso/consume")).setup().get()
        // The SSO screen's first web view is the one that receives the link.
        val web = sso.window.decorView.all(android.webkit.WebView::class.java).first()
        // Gives the link to the web view's client, as though the page had navigated there.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link)
        // Done once SessionStorage holds a token.
        waitUntil("the session") { SessionStorage(app).hasToken() }
        return store
    }

    /** Runs the main looper (and its clock) until [done] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 30_000, done: () -> Boolean) {
        // The deadline runs on wall-clock time. Each round moves the looper clock 25 ms, checks
        // done, and sleeps 10 ms so that server and network threads can make progress. An
        // exception thrown by done counts as false. Example: the default 30 000 ms allows roughly
        // 860 rounds at 35 ms of sleep and idling each, before looper work is counted.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(10)
        }
        // The message names what was awaited.
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Visits depth-first, the view itself before its children, so the first match is the one that
     * comes first in tree order.
     */
    fun <T : View> View.all(type: Class<T>): List<T> = (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    /** The texts the user sees on [activity] (now or by scrolling). */
    fun texts(activity: Activity): List<String> = start.Seen.texts(activity.window.decorView)

    /** Waits until a shown text on [activity] contains [text], and returns that view. */
    fun seen(activity: Activity, text: String): TextView {
        // texts also holds text reachable by scrolling, so the wait can end before a view is
        // readable.
        waitUntil("\"$text\" on ${activity.javaClass.simpleName}") { texts(activity).any { it.contains(text) } }
        // Matches by substring and takes the first readable match. For example, "Pay stubs" also
        // matches "Pay stubs (1)" and "Pay stubs - April".
        return activity.window.decorView.all(TextView::class.java).first { start.Seen.isReadable(it) && it.text.contains(text) }
    }

    /** Taps the nearest clickable view holding [v], which the user must see. */
    fun tap(v: View) = start.Seen.tap(v)

    /** Taps the tab showing [label] (its tab view takes the tap); [pager]'s page slides in on draw frames (computeScroll),
     *  which nothing draws here: steps it along. */
    fun tapTab(label: View, pager: androidx.viewpager.widget.ViewPager) {
        // Climbs from the label to its TabLayout.TabView, because that view takes the click.
        generateSequence(start.Seen.seen(label)) { it.parent as? View }
            .first { it is com.google.android.material.tabs.TabLayout.TabView }.performClick()
        // Each computeScroll advances the scroll one step. The check waits for scrollX to reach
        // currentItem times width: for page 2 of a 360-pixel-wide pager, that is 720.
        waitUntil("the tab's page") { pager.computeScroll(); pager.scrollX == pager.currentItem * pager.width }
    }
}
