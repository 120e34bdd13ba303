/*
 * Follows a borrower from home to the dashboard and into VOABouncerActivity, which has to open a
 * bank-linking page for a session the backend created. The dashboard is built with Compose, so
 * tapCompose finds text through Compose semantics rather than Android views and calls the click
 * action directly. The test ends by closing the dashboard and idling the main looper, so that
 * pending work runs before the server stops.
 */
package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.os.Looper
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenActivity
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.auth.controllers.ShellJobSupport.all
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.UserPath
import stubs.backend.BackendServer

/** The borrower's side of verification of assets: the dashboard's bank-link item (a verification of assets her loan officer ordered) sends the borrower to link a bank. */
@RunWith(RobolectricTestRunner::class)
class VoaBouncerJobTest {

    /**
     * Stops the server after each test so the next one starts from a fresh store.
     */
    @After fun stop() = BackendServer.stop()

    /** Taps the Compose node showing [text] (the nearest clickable one holding it), once the screen shows it after the measure and layout a device runs. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun tapCompose(activity: Activity, text: String) {
        // Flattens a semantics tree depth first, with each node listed before its children.
        fun SemanticsNode.nodes(): List<SemanticsNode> = listOf(this) + children.flatMap { it.nodes() }
        var found: SemanticsNode? = null
        waitUntil("\"$text\"") {
            // Each ViewRootForTest under the window is measured and laid out on every poll, since
            // no frame loop runs. Then every unmerged semantics node is searched for a Text entry
            // that contains the text.
            found = (activity.window.decorView as ViewGroup).all(View::class.java).filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
                .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.nodes() }
                .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }
            found != null
        }
        // Walks from the found node up through its parents to the first one with an OnClick action
        // and invokes it; first throws if no ancestor is clickable.
        generateSequence(found) { it.parent }.mapNotNull { it.config.getOrNull(SemanticsActions.OnClick) }.first().action!!.invoke()
    }

    @Test
    fun theBorrowerIsSentToLinkABank() {
        // Priya's home: its button opens My Loan, for her lender the dashboard as home screen.
        val home = UserPath.home("priya.shah@example.com", "priya-pass")
        tap(seen(home, "View my loan"))
        var open: Intent? = null
        // Drains started intents until one targets BorrowerObsaFenActivity, skipping any that were
        // started earlier.
        waitUntil("the dashboard") { open = shadowOf(home).nextStartedActivity; open?.component?.className == BorrowerObsaFenActivity::class.java.name }
        // The dashboard is built from the captured intent, so it gets the same extras the home put
        // in.
        val screen = Robolectric.buildActivity(BorrowerObsaFenActivity::class.java, open).setup()
        // Dana's verification of assets of Priya's loan waits on Priya: the dashboard links to her bank.
        tapCompose(screen.get(), "Link your bank accounts")
        val activity = UserPath.next(screen.get(), VOABouncerActivity::class.java)
        // The bouncer finishes once it has opened the page, so isFinishing marks that its work is
        // done.
        waitUntil("the bank-linking page") { activity.isFinishing }
        // The back end handed out a linking session for the borrower, and its page was opened.
        val link = BackendServer.start().where("VoaLink", "set_key", "verification_of_assets").single()
        // An opened link may carry its URL as intent data or as a link extra, so both are read.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString ?: it.getStringExtra("link") }.toList()
        // A URL must end with the connect path for that session's guid; the list of opened links
        // is the failure message.
        assertTrue(opened.toString(), opened.any { it != null && it.endsWith("://localhost:3000/voa/connect/${link["guid"]}") })
        // The user leaves the dashboard; its Compose work on the main looper runs out (see BorrowerObsaFenJobTest).
        screen.close()
        // Idling runs the tasks left queued on the main looper, including those the close posted.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
