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
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextLayoutResult
import com.google.firebase.messaging.RemoteMessage
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.core.services.FirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** The Compose dashboard (BorrowerObsaFenActivity): where the lender makes it the home screen, a loan push opens it on the loan's open tasks, a task its folder, and its button the completed ones. */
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

    /** Fails unless [node]'s text is drawn dark enough to read on the dashboard's white and mist cards. */
    private fun assertReadable(node: SemanticsNode) {
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val color = layouts.first().layoutInput.style.color
        assertTrue("${node.config[SemanticsProperties.Text]} drawn in $color", color.luminance() < 0.18f)
    }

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
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("cmd", "view_documents"); putString("loan_guid", "ln-2"); putString("msg", "New documents requested") }))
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
        // The dashboard of the loan the push is about: Jordan's second loan (its amount), not his default one.
        seen(dash, "\$240,000")
        seen(dash, "Bank statements")
        // The cards' links and buttons read on their cards.
        listOf("See all progress", "See loan details", "Completed tasks", "Upload a document").forEach { assertReadable(seen(dash, it)) }
        // A task's folder: its count and description, and a way to add a document, above the submit button.
        tap(seen(dash, "Photo ID"))
        seen(dash, "0 documents")
        seen(dash, "Please upload your most recent photo id.")
        seen(dash, "Add a document")
        dash.onBackPressed()
        tap(seen(dash, "Completed tasks"))
        seen(dash, "Pay stubs")
        // The user leaves the dashboard, and its Compose work on the main looper runs out: Robolectric empties that looper between
        // tests, and a dispatch it drops would leave Compose's process-wide AndroidUiDispatcher.Main stuck for later screens.
        screen.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @OptIn(ExperimentalComposeUiApi::class)
    fun aLoanTakenOffTheBackEndWhileItsDashboardIsOpenOffersTheLoanPicker() {
        val store = startBackend()
        val signInScreen = signIn("jordan.reyes@example.com", "jordan-pass")
        var back: Intent? = null
        waitUntil("the hand-back to the launcher") { back = shadowOf(signInScreen).nextStartedActivity; back != null }
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get()
        waitUntil("the way home") { shadowOf(main).nextStartedActivity != null }
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("cmd", "view_documents"); putString("loan_guid", "ln-2"); putString("msg", "New documents requested") }))
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var open: Intent? = null
        waitUntil("the notification") {
            open = manager.allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "New documents requested" }
                ?.let { shadowOf(it.contentIntent).savedIntent }
            open != null
        }
        val screen = Robolectric.buildActivity(BorrowerObsaFenActivity::class.java, open).setup()
        seen(screen.get(), "\$240,000")
        // The loan is taken off the back end; the phone turns and the dashboard checks its loan again: it offers the loan picker.
        store.remove("Loan", store.get("Loan", "ln-2"))
        val dash = screen.recreate().get()
        val action = dash.getString(com.ralmetia.loans.client.s__27013.R.string.context_validation_failed_action).uppercase()
        var button: SemanticsNode? = null
        waitUntil("the dialog's button") {
            button = (org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.views() ?: emptyList()).filterIsInstance<ViewRootForTest>()
                .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.nodes() }
                .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == action } == true }
            button != null
        }
        tap(button!!)
        waitUntil("the loan picker") { shadowOf(dash).nextStartedActivity?.component?.className == com.ralmetia.auth.controllers.BorrowerContextPickerActivity::class.java.name }
        screen.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
