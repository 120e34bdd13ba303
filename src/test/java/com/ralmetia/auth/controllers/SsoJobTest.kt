/*
 * Runs single sign-on end to end. The SSO action on the sign-in screen starts SSOActivity, whose
 * web view loads the back end's login page. The test posts that form itself over HttpURLConnection
 * and takes the sn-token URL from the answer. It hands that URL to the web view's client, which
 * must claim it, store the session and return to the launcher.
 */
package com.ralmetia.auth.controllers

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import start.Seen

/**
 * Single sign-on. The sign-in screen's "SIGN IN WITH SSO" action opens the SSO screen on the server's login
 * page; the page's form (posted here as the WebView would) ends on sn-token://<token>, with which the app reads the user.
 */
@RunWith(RobolectricTestRunner::class)
class SsoJobTest {

    @After fun stop() = BackendServer.stop()

    /** Posts the stand-in's SSO form and returns the URL its answer sends the page to. */
    private fun submitLoginPage(url: String, email: String, password: String): String {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("email=$email&password=$password".toByteArray()) }
        val page = c.inputStream.bufferedReader().readText()
        return Regex("url=(sn-token://[^\"]+)").find(page)!!.groupValues[1]
    }

    @Test
    fun theLoginPagesTokenSignsTheUserIn() {
        startBackend()
        val signIn = ShellJobSupport.signInScreen()
        val root = signIn.window.decorView as ViewGroup
        // Kept as a function and re-run, so each wait and the tap look up whichever matching view
        // is present at that moment.
        val action = { root.all(TextView::class.java).firstOrNull { it.text.toString() == "SIGN IN WITH SSO" && Seen.isReadable(it) } }
        waitUntil("the SSO action") { action() != null }
        Seen.tap(action()!!)
        val next = shadowOf(signIn).nextStartedActivity!!
        assertEquals(SSOActivity::class.java.name, next.component!!.className)

        val activity = Robolectric.buildActivity(SSOActivity::class.java, next).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webview)!!
        val loginPage = shadowOf(webView).lastLoadedUrl
        // The assertion message is the URL itself, so a failure shows where the web view was
        // actually sent.
        assertTrue(loginPage, loginPage.startsWith("http://localhost:3000/sso/login?group_id="))

        val tokenUrl = submitLoginPage(loginPage, "jordan.reyes@example.com", "jordan-pass")
        // This is the deprecated String overload; true means the client handled the sn-token URL
        // itself instead of letting the web view load it.
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, tokenUrl))

        waitUntil("the session") { sessionStorage().hasToken() }
        assertEquals("u-b1", sessionStorage().getString("guid"))
        waitUntil("the launcher") { shadowOf(activity).nextStartedActivity?.component?.className == RalmeTiaMain::class.java.name }
    }
}
