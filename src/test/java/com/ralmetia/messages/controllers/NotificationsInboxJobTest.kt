/*
 * Checks a loan officer's notifications inbox against the stub back end. The list must mirror the
 * user's PushMessageRecord rows, "mark all read" must flag them on the server and switch their
 * rows to the light font, and tapping rows must start the linked screens. A user with no messages
 * sees the empty text and no list. The inbox helper reaches the screen through the home's side
 * menu, and each check polls with waitUntil because the data loads asynchronously.
 */
package com.ralmetia.messages.controllers

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import start.Seen
import start.UserPath
import stubs.backend.BackendServer

/** The notifications inbox of a loan officer lists the server's messages; "mark all read" marks them on the server. */
@RunWith(RobolectricTestRunner::class)
class NotificationsInboxJobTest {

    @After fun stop() = BackendServer.stop()

    /** The user's home, its side menu's Notifications: the inbox. */
    private fun inbox(email: String, password: String): MessagesActivity {
        val home = UserPath.home(email, password)
        // The side menu item is picked by its displayed title, so it has to match the
        // notifications_title string.
        UserPath.sideMenu(home, home.getString(R.string.notifications_title))
        return UserPath.next(home, MessagesActivity::class.java)
    }

    @Test
    fun theInboxListsTheMessagesAndMarksThemAllRead() {
        val inbox = inbox("dana@harborpoint.example", "dana-pass")
        // Taken for its Store, from which the expected messages are read.
        val store = BackendServer.start()
        val list = inbox.findViewById<RecyclerView>(R.id.list)!!
        // A lambda rather than a value, so every poll reads the store afresh and sees the server's
        // updates.
        val dana = { store.where("PushMessageRecord", "user_guid", "u-lo1") }
        // Requires the list's row count to equal the user's record count, not merely to be
        // non-empty.
        waitUntil("Dana's messages") { list.adapter?.itemCount == dana().size }
        waitUntil("their titles") {
            dana().all { m -> m["effective_title"] in Seen.texts(list) }
        }

        // "Mark all as read" marks them on the server, and their rows turn from bold to light.
        Seen.tap(inbox.findViewById<View>(R.id.options_btn)!!)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The menu item is found by its title and its listener is called directly, because the
        // shadow popup is not laid out to be tapped.
        val markAllRead = (0 until popup.menu.size()).map { popup.menu.getItem(it) }
            .first { it.title == app.getString(R.string.messages_mark_all_read) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(markAllRead)
        waitUntil("the server to mark them read") { dana().all { it["marked_as_read"] == true } }
        // A row shown as read is recognised by its typeface, which must be the very font object
        // loaded from barlow_light.
        val light = ResourcesCompat.getFont(inbox, R.font.barlow_light)
        waitUntil("their rows shown read") { dana().all { m -> Seen.withText(list, m["effective_title"] as String)?.typeface == light } }

        // A document's upload opens the document.
        Seen.tap(generateSequence<View>(Seen.withText(list, "New upload")) { it.parent as? View }.first { it.hasOnClickListeners() })
        assertEquals(com.ralmetia.pdf.PdfViewerActivity::class.java.name, shadowOf(inbox).nextStartedActivity?.component?.className)
        // A started loan application opens the application's page.
        Seen.tap(generateSequence<View>(Seen.withText(list, "Loan application")) { it.parent as? View }.first { it.hasOnClickListeners() })
        // Runs the tasks posted to the main looper, so that the application page's start is
        // recorded before nextStartedActivity is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // Compared with true so that a missing intent or a missing "link" extra fails instead of
        // passing.
        assertEquals(true, shadowOf(inbox).nextStartedActivity?.getStringExtra("link")?.endsWith("/loan_app/app-2"))
    }

    @Test
    fun anEmptyInboxShowsTheEmptyTextInsteadOfTheList() {
        // Marcus has no messages on the server.
        val inbox = inbox("marcus@harborpoint.example", "marcus-pass")
        val empty = inbox.findViewById<TextView>(R.id.empty_text)!!
        waitUntil("the empty text") { Seen.isSeen(empty) }
        // Checks that the empty text replaces the list, which stays GONE.
        assertEquals(View.GONE, inbox.findViewById<RecyclerView>(R.id.list)!!.visibility)
    }
}
