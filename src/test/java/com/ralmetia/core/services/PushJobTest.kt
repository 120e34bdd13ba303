/*
 * Feeds data-only messages to the app's FirebaseMessagingService and checks what it posts through
 * Robolectric's shadow NotificationManager. @Before starts the stub back end, and a test that
 * needs a user signs in first. push builds a fresh service and hands it a RemoteMessage made from
 * the given pairs, and posted waits for the notification whose body matches. A sent content intent
 * or reply action runs the app's receivers, while savedIntent reads what an intent would start
 * without sending it.
 */
package com.ralmetia.core.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.browser.customtabs.CustomTabsService
import androidx.core.app.RemoteInput
import app.loan.LoanEntityType
import app.loan.LoanReference
import com.google.firebase.messaging.RemoteMessage
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.chat.controllers.ChatActivityStandalone
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.Store

/**
 * Push: a Firebase message reaching the app's FirebaseMessagingService shows a notification; a chat message's notification
 * opens that chat when tapped and sends a quick reply from the notification; a loan task's opens the task page. Signed out,
 * a push shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {

    private lateinit var store: Store

    @Before fun backend() {
        store = startBackend()
        // As on a device without Chrome: the custom-tabs service does not bind.
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    /**
     * The launcher's intent is awaited but never built; the tests below only need sign-in to have
     * finished.
     */
    private fun signedIn() {
        val signInScreen = signIn("dana@harborpoint.example", "dana-pass")
        waitUntil("the hand-back to the launcher") { shadowOf(signInScreen).nextStartedActivity != null }
    }

    @After fun stop() = BackendServer.stop()

    private fun push(vararg data: Pair<String, String>) {
        // A fresh service instance for each push, created through Robolectric so its onCreate has
        // run.
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        // The pairs go into a Bundle as strings, which RemoteMessage exposes as the message's
        // data.
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
    }

    private fun posted(text: String): Notification {
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var found: Notification? = null
        waitUntil("the notification \"$text\"") {
            // Matches on EXTRA_TEXT, the notification's body, so notifications that share a title
            // are told apart.
            found = manager.allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == text }
            found != null
        }
        return found!!
    }

    @Test
    fun aChatMessageNotificationOpensTheChatAndAnswersByQuickReply() {
        signedIn()
        push("cmd" to "chat_message_action", "chat_channel_guid" to "ch-1", "chat_message_guid" to "m-push-1",
            "from_user_guid" to "cu-3", "msg" to "Is the appraisal back?")
        val notification = posted("Is the appraisal back?")
        // The title must be the name of the user behind from_user_guid, not the raw guid.
        assertEquals("Jordan Reyes", notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())

        // Tapping it: the click receiver opens that channel's chat.
        notification.contentIntent.send()
        var opened: Intent? = null
        // Read from the application's shadow, where activities started outside any activity are
        // recorded.
        waitUntil("the chat screen") { opened = shadowOf(app).nextStartedActivity; opened != null }
        assertEquals(ChatActivityStandalone::class.java.name, opened!!.component?.className)
        assertEquals("ch-1", opened!!.getStringExtra("channel_guid"))

        // Replying from the notification: the reply receiver sends the text to the channel.
        val reply = notification.actions.first { it.title == app.getString(R.string.reply) }
        val answer = Intent()
        // Stores the typed text under the RemoteInput key "reply", as the notification's input
        // field would. Sending the action's PendingIntent with this fill-in intent then delivers
        // the text to the reply receiver.
        RemoteInput.addResultsToIntent(
            arrayOf(RemoteInput.Builder("reply").build()), answer, Bundle().apply { putCharSequence("reply", "Yes, it came in at value") })
        reply.actionIntent.send(app, 0, answer)
        waitUntil("the server to store the reply") {
            // The stored message must carry user_guid cu-1, not cu-3, the sender of the pushed
            // message.
            store.where("ChannelMessage", "channel_guid", "ch-1").any { it["message"] == "Yes, it came in at value" && it["user_guid"] == "cu-1" }
        }
    }

    @Test
    fun aLoanTaskNotificationOpensTheFeedsTaskPage() {
        signedIn()
        push("sent_for_loan_task" to "true", "title" to "New loan task", "msg" to "Jordan Reyes uploaded Pay stubs")
        val notification = posted("Jordan Reyes uploaded Pay stubs")
        // savedIntent reads the intent that the PendingIntent wraps, without sending it.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ActivityFeedActivity::class.java.name, open.component?.className)
        // A missing extra would read as the default 0 here, so the value 1 shows the task page was
        // asked for.
        assertEquals(1, open.getIntExtra("fragmentNumber", 0))
    }

    @Test
    fun aDocumentsPushForALoanApplicationOpensThatApplication() {
        // Priya's application has no loan yet: the push names it with an empty loan guid.
        val signInScreen = signIn("priya.shah@example.com", "priya-pass")
        waitUntil("the hand-back to the launcher") { shadowOf(signInScreen).nextStartedActivity != null }
        // loan_guid is present but empty, and loan_app_guid names the application.
        push("cmd" to "view_documents", "loan_guid" to "", "loan_app_guid" to "app-2", "title" to "Documents", "msg" to "Please upload your pay stubs")
        val open = shadowOf(posted("Please upload your pay stubs").contentIntent).savedIntent
        // getParcelableExtra with only a key is deprecated on newer APIs, hence the suppression.
        @Suppress("DEPRECATION")
        val context = open.getParcelableExtra<LoanReference>("borrower_context")
        // The reference must point to the loan application and carry its guid, since there is no
        // loan.
        assertEquals(LoanEntityType.LOAN_APP, context?.loanType)
        assertEquals("app-2", context?.guid)
    }

    @Test
    fun aPushWhileSignedOutShowsNothing() {
        push("sent_for_loan_task" to "true", "title" to "New loan task", "msg" to "Jordan Reyes uploaded Pay stubs")
        // Runs every task queued on the main looper, so anything the service posts there has
        // happened before the check.
        shadowOf(Looper.getMainLooper()).idle()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // No posted notification may carry that body text.
        assertTrue(manager.allNotifications.none { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Jordan Reyes uploaded Pay stubs" })
    }
}
