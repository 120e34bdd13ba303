package com.ralmetia.borrowerTasks.controllers

import android.net.ConnectivityManager
import android.webkit.WebView
import app.auth.SessionStorage
import com.ralmetia.contacts.controllers.BcJobSupport.all
import com.ralmetia.contacts.controllers.BcJobSupport.app
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.loans.client.s__27013.R
import start.UserPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** A dashboard task card opens the borrower's web task, which loads the back end's task page with the session and moves it to the task; offline it closes. */
@RunWith(RobolectricTestRunner::class)
class BorrowerTaskJobTest {

    @After fun stop() = BackendServer.stop()

    /** Jordan's home, its My Loan tab: the dashboard's card of the web task his lender set up for his loan. */
    private fun taskCard() = UserPath.tab(UserPath.home("jordan.reyes@example.com", "jordan-pass"), R.id.myloanBtnTab).let { it to seen(it, "Homeowner's insurance") }

    @Test
    fun webTaskLoadsTheTaskPageSignedInAndClosesWhenTheWebAppIsDone() {
        val (dash, card) = taskCard()
        tap(card)
        val task = UserPath.next(dash, BorrowerTaskActivity::class.java)
        lateinit var web: WebView
        waitUntil("the task web view") { task.window.decorView.all(WebView::class.java).also { if (it.isNotEmpty()) web = it[0] }.isNotEmpty() }
        // The page's place on the screen (a web view has no size of its own under Robolectric).
        start.Seen.seen(web.parent as android.view.View)
        assertEquals("http://localhost:3000/borrower/task?fromMobile=true", shadowOf(web).lastLoadedUrl)
        assertEquals("Token token=" + SessionStorage(app).getString("token"), shadowOf(web).lastAdditionalHttpHeaders["Authorization"])
        // The page (as the web view gets it) has the app's route to the task: the task of her loan, which back leaves.
        val page = (java.net.URL(shadowOf(web).lastLoadedUrl).openConnection() as java.net.HttpURLConnection)
            .apply { shadowOf(web).lastAdditionalHttpHeaders.forEach(::setRequestProperty) }.inputStream.bufferedReader().readText()
        assertTrue(page, "window.navigateTo=" in page && "window.navigateBack=" in page && "\"/tasks/bt-1\" hidden><h3>Homeowner's insurance" in page)
        // The page has loaded: the app moves the web app to the task's route.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        waitUntil("the move to the task") { shadowOf(web).lastLoadedUrl == "javascript: window.navigateTo('/tasks/bt-1')" }
        // A link in the page to another site opens there without the session.
        @Suppress("DEPRECATION") shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.example.com/help")
        assertEquals("https://www.example.com/help", shadowOf(web).lastLoadedUrl)
        assertEquals(null, shadowOf(web).lastAdditionalHttpHeaders?.get("Authorization"))
        // The web app says the task is done.
        val bridge = shadowOf(web).getJavascriptInterface("webkit")
        bridge.javaClass.getMethod("close", String::class.java).invoke(bridge, "")
        waitUntil("the task screen to close") { task.isFinishing }
    }

    @Test
    fun withoutANetworkTheWebTaskClosesWithoutLoading() {
        val (dash, card) = taskCard()
        // The phone loses its network before the user taps the task.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tap(card)
        val task = UserPath.next(dash, BorrowerTaskActivity::class.java)
        assertTrue(task.isFinishing)
        assertTrue(task.window.decorView.all(WebView::class.java).isEmpty())
    }
}
