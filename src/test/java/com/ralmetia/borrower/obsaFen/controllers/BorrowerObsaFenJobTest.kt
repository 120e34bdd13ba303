package com.ralmetia.borrower.obsaFen.controllers

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.geometry.Rect
import com.google.firebase.messaging.RemoteMessage
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.core.services.FirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Job 12, the Compose dashboard (BorrowerObsaFenActivity): where the lender makes it the home screen, a loan push opens it on the loan's open tasks, and its button the completed ones. */
@RunWith(RobolectricTestRunner::class)
class BorrowerObsaFenJobTest {

    @After fun stop() = BackendServer.stop()

    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    private fun SemanticsNode.nodes(): List<SemanticsNode> = listOf(this) + children.flatMap { it.nodes() }

    /** Waits until the Compose screen shows [text] inside the window (after the measure and layout a device runs when it draws
     *  the frame), scrolling the screen's list as the user would, and returns its node. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun seen(activity: Activity, text: String): SemanticsNode {
        val window = Rect(0f, 0f, activity.window.decorView.width.toFloat(), activity.window.decorView.height.toFloat())
        var found: SemanticsNode? = null
        waitUntil("\"$text\"") {
            val nodes = activity.window.decorView.views().filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
                .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.nodes() }
            found = nodes.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }
            val scroll = (found?.let { generateSequence(it) { n -> n.parent } } ?: nodes.asSequence())
                .firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) }?.action
            when {
                found == null -> if (scroll?.invoke(0f, window.height / 2) != true) scroll?.invoke(0f, -100 * window.height)
                !window.contains(found!!.boundsInWindow.center) -> scroll?.invoke(0f, found!!.boundsInWindow.center.y - window.center.y)
            }
            found != null && window.contains(found!!.boundsInWindow.center) && found!!.size.width > 0
        }
        return found!!
    }

    /** Taps the nearest clickable node holding [node]. */
    private fun tap(node: SemanticsNode) =
        generateSequence(node) { it.parent }.mapNotNull { it.config.getOrNull(SemanticsActions.OnClick) }.first().action!!.invoke()

    @Test
    fun aLoanPushOpensTheDashboardOnTheLoansTasks() {
        // Jordan's lender has the dashboard as the borrowers' home screen.
        startBackend()
        val signInScreen = signIn("jordan.reyes@example.com", "jordan-pass")
        var back: Intent? = null
        waitUntil("the hand-back to the launcher") { back = shadowOf(signInScreen).nextStartedActivity; back != null }
        // The launcher syncs the lender's settings, then goes home.
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get()
        waitUntil("the way home") { shadowOf(main).nextStartedActivity != null }
        // A push about the loan's documents.
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("cmd", "view_documents"); putString("loan_guid", "ln-1"); putString("msg", "New documents requested") }))
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var open: Intent? = null
        waitUntil("the notification") {
            open = manager.allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "New documents requested" }
                ?.let { shadowOf(it.contentIntent).savedIntent }
            open != null
        }
        assertEquals(BorrowerObsaFenActivity::class.java.name, open!!.component?.className)
        val screen = Robolectric.buildActivity(BorrowerObsaFenActivity::class.java, open).setup()
        val dash = screen.get()
        seen(dash, "Loan Estimate")
        seen(dash, "Bank statements")
        seen(dash, "Photo ID")
        tap(seen(dash, "Completed tasks"))
        seen(dash, "Intent to proceed")
        // The user leaves the dashboard, and its Compose work on the main looper runs out: Robolectric empties that looper between
        // tests, and a dispatch it drops would leave Compose's process-wide AndroidUiDispatcher.Main stuck for later screens.
        screen.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
