/*
 * Tests the settings screen for two kinds of accounts: settingsOf signs in, lets a launcher run
 * its home routing, then builds the settings activity directly. Classic views are found by their
 * visible label and the switch in the same row; the partner's Compose page is driven through its
 * semantics tree, scrolling a node into the window before its actions are invoked. Changes are
 * checked against the back end's store, and synchronized(store) blocks hold the store's lock while
 * an in-between state is checked. Each test gets its store from starting the back end, and the
 * @After stops it.
 */
package com.ralmetia.auth.controllers

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import android.widget.CompoundButton
import android.widget.TextView
import app.prefs.PrefKey
import app.prefs.Preferences
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.messages.controllers.MessagesActivity
import com.ralmetia.notifications.activities.NotificationControlActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import stubs.backend.Store
import start.Seen
import start.UserPath

/**
 * The settings screen (side menu > Settings): the account, caller ID, the passcode switch,
 * chat opt-out and signing out for a loan officer; the notification preferences for a partner (whose settings page is Compose).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    /**
     * Set by settingsOf or by the test itself before any read; reading it earlier throws.
     */
    private lateinit var store: Store

    /**
     * Stops the back end after each test, whether it passed or failed.
     */
    @After fun stop() = BackendServer.stop()

    /** Signs in, follows the hand-back to the launcher (its home routing syncs the feature flags), and opens Settings as the side menu does. */
    private fun settingsOf(email: String, password: String): AppSettingsActivity {
        // The store is kept so the test can check what the server wrote.
        store = startBackend()
        val signInScreen = signIn(email, password)
        var back: Intent? = null
        // The sign-in screen's first started intent is the hand-back to the launcher.
        waitUntil("the hand-back to the launcher") { back = shadowOf(signInScreen).nextStartedActivity; back != null }
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get()
        // Only the launcher's routing is needed here; the home intent it starts is not built.
        waitUntil("home") { shadowOf(main).nextStartedActivity != null }
        // Settings is built directly rather than through the side menu.
        return Robolectric.buildActivity(AppSettingsActivity::class.java,
            Intent(app, AppSettingsActivity::class.java).putExtra("fragmentNumber", 0)).setup().get()
    }

    /** The switch of the setting that the user finds by its label: the one in the label's row. */
    private fun switchOf(screen: AppSettingsActivity, label: String): CompoundButton {
        // withText gives null when the label is not shown, which becomes an error naming the
        // label.
        val text = Seen.withText(screen.window.decorView, label) ?: throw AssertionError("the user does not see \"$label\"")
        // The label's parent must hold exactly one switch; single() fails on none or on several.
        return Seen.seen((text.parent as ViewGroup).all(CompoundButton::class.java).single())
    }

    /**
     * Taps the positive button of the most recently shown dialog.
     */
    private fun okOnTheDialog() = Seen.tap((ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

    @Test
    fun aLoanOfficerSeesHisAccountAndSwitchesCallerIdAndThePasscode() {
        val settings = settingsOf("dana@harborpoint.example", "dana-pass")
        assertEquals("Dana Whitfield", Seen.seen(settings.findViewById<TextView>(R.id.logged_in_as_text_view)!!).text.toString())
        assertEquals("dana@harborpoint.example", Seen.seen(settings.findViewById<TextView>(R.id.logged_in_as_email)!!).text.toString())
        // Notification preferences are a partner's setting only.
        assertFalse(Seen.isReadable(settings.findViewById<View>(R.id.app_settings_notification_settings)!!))

        val callerId = switchOf(settings, "Caller ID")
        // The value is read first, so the test holds whichever way the preference starts.
        val before = Preferences(app).getBoolean(PrefKey.CALLER_ID_ENABLED)
        callerId.performClick()
        // A single click must flip both the stored preference and the switch.
        assertEquals(!before, Preferences(app).getBoolean(PrefKey.CALLER_ID_ENABLED))
        assertEquals(!before, callerId.isChecked)

        val passcode = switchOf(settings, "Require a passcode")
        // No passcode is set at the start, so the switch is off.
        assertFalse(passcode.isChecked)
        passcode.performClick()
        // Turning the switch on opens the passcode screen in its reset state instead of only
        // changing a value.
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(PasscodeActivity::class.java.name, opened.component?.className)
        assertEquals(PasscodeActivity.AuthenticationState.PASSCODE_RESET.name, opened.getStringExtra("initialAuthenticationState"))
    }

    @Test
    fun optingOutOfChatIsSavedOnTheServer() {
        val settings = settingsOf("dana@harborpoint.example", "dana-pass")
        val chat = switchOf(settings, "Chat")
        // Chat starts switched on for this account.
        assertTrue(chat.isChecked)
        chat.performClick()
        // Switching chat off first asks for confirmation in a dialog with this title.
        assertEquals(settings.getString(R.string.deactivating_chat_title), shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).title.toString())
        // The spinner sits in the same row as the switch; single() requires exactly one.
        val spinner = (chat.parent as ViewGroup).all(android.widget.ProgressBar::class.java).single()
        // While the server is still busy, the chat row shows its spinner.
        synchronized(store) {
            okOnTheDialog()
            // Running the main looper lets the screen react to the OK before the spinner is
            // checked.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Seen.seen(spinner)
        }
        // The server's record must hold chat_enabled as false, not just the switch.
        waitUntil("the server to store the opt-out") { store.get("User", "u-lo1")["chat_enabled"] == false }
        // The switch turns off only after the server has taken the change.
        waitUntil("the switch to follow") { !chat.isChecked }
        waitUntil("the spinner to go") { !Seen.isSeen(spinner) }
        // Opened again, the settings show chat off.
        val again = Robolectric.buildActivity(AppSettingsActivity::class.java, Intent(app, AppSettingsActivity::class.java).putExtra("fragmentNumber", 0)).setup().get()
        assertFalse(switchOf(again, "Chat").isChecked)
    }

    @Test
    fun signingOutEndsTheSessionOnTheServerAndTheNextUserSeesNoneOfItsInbox() {
        // Dana reads her inbox (side menu > Notifications): the phone keeps her messages.
        val home = UserPath.home("dana@harborpoint.example", "dana-pass")
        // The store used below is the one BackendServer.start() returns here.
        store = BackendServer.start()
        UserPath.sideMenu(home, home.getString(R.string.notifications_title))
        val inbox = UserPath.next(home, MessagesActivity::class.java)
        // The inbox is loaded when a message's text appears.
        waitUntil("her messages") { Seen.withText(inbox.window.decorView, "New upload") != null }
        UserPath.sideMenu(home, home.getString(R.string.settings_title))
        val settings = UserPath.next(home, AppSettingsActivity::class.java)
        // The token is read before signing out so that the server's copy can be checked
        // afterwards.
        val token = sessionStorage().getString("token")!!
        assertTrue(store.sessions.containsKey(token))

        Seen.tap(settings.findViewById<View>(R.id.logout_button)!!)
        // Signing out is confirmed in a dialog.
        okOnTheDialog()
        // The local session is cleared first, then the server must drop the token too.
        waitUntil("the session to end") { !sessionStorage().hasToken() }
        waitUntil("the server to forget it") { !store.sessions.containsKey(token) }
        // Signing out starts the launcher and finishes the settings screen.
        val launcher = UserPath.next(settings, RalmeTiaMain::class.java)
        assertTrue(settings.isFinishing)

        // Marcus signs in on the same phone. His inbox, read from the phone while the server has not answered yet, holds
        // none of Dana's messages.
        val marcus = UserPath.next(UserPath.next(signIn("marcus@harborpoint.example", "marcus-pass", ShellJobSupport.signInScreen(launcher))))
        UserPath.openSideMenu(marcus)
        synchronized(store) {
            UserPath.sideMenu(marcus, marcus.getString(R.string.notifications_title))
            val his = UserPath.next(marcus, MessagesActivity::class.java)
            val empty = his.findViewById<TextView>(R.id.empty_text)!!
            val list = his.findViewById<RecyclerView>(R.id.list)!!
            // Ends once either the empty text is seen or the list has rows, so the check runs on a
            // settled inbox either way.
            waitUntil("his inbox") { Seen.isSeen(empty) || (list.adapter?.itemCount ?: 0) > 0 }
            // None of the previous user's messages may appear.
            assertEquals(null, Seen.withText(his.window.decorView, "New upload"))
            Seen.seen(empty)
        }
    }

    /** The partner's settings are a Compose page: the first semantics node (depth first) that [match] accepts, once shown
     *  inside the window (its scrolling parent scrolls it there, as the user would). */
    private fun composeNode(screen: AppSettingsActivity, what: String, match: (SemanticsNode) -> Boolean): SemanticsNode {
        // The first view that implements ViewRootForTest hosts the Compose page; first() throws if
        // there is none.
        val root = (screen.window.decorView as ViewGroup).all(View::class.java).filterIsInstance<ViewRootForTest>().first()
        // A node counts as shown when the center of its bounds lies inside this rectangle the size
        // of the window.
        val window = Rect(0f, 0f, screen.window.decorView.width.toFloat(), screen.window.decorView.height.toFloat())
        // Depth-first, pre-order: a node is tested before its children, and a child's whole
        // subtree before the next child.
        fun find(node: SemanticsNode): SemanticsNode? = if (match(node)) node else node.children.firstNotNullOfOrNull { find(it) }
        var found: SemanticsNode? = null
        waitUntil(what) {
            found = find(root.semanticsOwner.unmergedRootSemanticsNode)
            // If the center is outside, the nearest ancestor with ScrollBy scrolls by the gap
            // between the two centers; a node centered at y 1900 in a 1200-tall window (center
            // 600) scrolls by 1300.
            found?.takeIf { !window.contains(it.boundsInWindow.center) }?.let { node ->
                generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) }
                    ?.action?.invoke(0f, node.boundsInWindow.center.y - window.center.y)
            }
            // The node is found again on each poll, since scrolling moves its bounds; the wait
            // ends once its center is inside.
            found != null && window.contains(found!!.boundsInWindow.center)
        }
        return found!!
    }

    /**
     * Matches either one of the node's Text entries or its editable text.
     */
    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
        config.getOrNull(SemanticsProperties.EditableText)?.text == text

    /**
     * True when the node or any descendant shows the text.
     */
    private fun SemanticsNode.holds(text: String): Boolean = shows(text) || children.any { it.holds(text) }

    /** Taps the row or button with this text (the click action of the node that holds it). */
    private fun tapComposeRow(screen: AppSettingsActivity, text: String) =
        composeNode(screen, text) { it.config.getOrNull(SemanticsActions.OnClick) != null && it.holds(text) && it.children.none { c -> c.config.getOrNull(SemanticsActions.OnClick) != null && c.holds(text) } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun aPartnerEditsHisProfileAndTheServerKeepsIt() {
        val settings = settingsOf("sam.ortiz@realty.example", "sam-pass")
        // Opens the profile editor from its row.
        tapComposeRow(settings, settings.getString(R.string.settings_row_profile))
        // The company field is found by its current value and by accepting SetText.
        val company = composeNode(settings, "the company field") { it.shows("Ortiz Realty") && it.config.getOrNull(SemanticsActions.SetText) != null }
        company.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ortiz Homes"))
        // Changes are sent only when they are saved.
        tapComposeRow(settings, settings.getString(R.string.settings_save_changes))
        waitUntil("the server to keep the new company name") { store.get("Partner", "pa-1")["company_name"] == "Ortiz Homes" }
        // A field that was not edited keeps its old value on the server.
        assertEquals("Realtor", store.get("Partner", "pa-1")["title"])
    }

    @Test
    fun aPartnerSwitchesOnANotificationChannelAndTheServerKeepsIt() {
        val settings = settingsOf("sam.ortiz@realty.example", "sam-pass")
        // The notifications row opens a separate activity.
        tapComposeRow(settings, settings.getString(R.string.settings_row_notifications))
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(NotificationControlActivity::class.java.name, next.component?.className)
        val prefs = Robolectric.buildActivity(NotificationControlActivity::class.java, next).setup().get()
        // Only attached rows are read from the recycler, so the count depends on what is laid out.
        val list = prefs.findViewById<RecyclerView>(R.id.notificationsRecycler)!!
        // The rows the user sees (now or by scrolling the list).
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { Seen.isSeen(it.findViewById<TextView>(R.id.notif_control_line_title)!!) }
        fun row(title: String) = rows().firstOrNull { it.findViewById<TextView>(R.id.notif_control_line_title)!!.text == title }
        // Every setting is listed, also one with no channel switched on ("News and offers").
        waitUntil("the settings") { rows().size == 4 }
        // A setting with no channel on is still listed.
        assertNotNull(row("News and offers"))

        // The circle button takes its taps on its inner frame.
        Seen.tap(row("Chat messages")!!.findViewById<ViewGroup>(R.id.notif_control_line_email_circle_button)!!.all(View::class.java).first { it.hasOnClickListeners() })
        // The setting is found by the account and the setting's slug; first() throws if it is
        // missing.
        val chatMessages = { store.all("NotificationSetting").first { it["account_guid"] == "pa-1" && it["slug"] == "chat_messages" } }
        // The tap switches on the e-mail channel on the server.
        waitUntil("the server to switch the e-mail channel on") { chatMessages()["email_enabled"] == true }
        // The push channel stays on, so only the tapped channel changed.
        assertEquals(true, chatMessages()["push_enabled"])
    }
}
