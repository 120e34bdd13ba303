/*
 * Drives the app through a loan officer's sign-in against a stub backend and checks the screens
 * against the store's LoanTask, ServicerProfile and ActivityFeedSetting rows. Each test signs in
 * with UserPath, takes the store handle from BackendServer.start and stops the server afterwards.
 * waitUntil polls each step until the screen or the store catches up, and some polls scroll the
 * list so that more of its items get bound. The two task-page tests share taskPage, which can seed
 * the store during sign-in and inspect the home feed before moving on to the task page.
 */
package com.ralmetia.activityFeed.controllers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.SnackbarContentLayout
import com.ralmetia.activityFeed.views.ActivityFeedSettingsItem
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.Seen
import start.UserPath
import stubs.backend.BackendServer
import stubs.backend.Store

/**
 * A loan officer signs in and lands on the activity feed, which lists the server's open loan tasks; tapping one
 * runs its quick action and marks the task done on the server. On the task page (the side menu's "Loan tasks"),
 * "mark all resolved" resolves all of them on the server and offers to undo; its settings save a chosen option.
 */
@RunWith(RobolectricTestRunner::class)
class LoanTasksJobTest {

    /**
     * Stops the stub backend after every test so no server outlives its test.
     */
    @After fun stop() = BackendServer.stop()

    @Test
    fun fromHomeTheFeedListsTheOpenTasksAndATapResolvesOne() {
        // A loan officer's home is the activity feed, and the cast fails the test if it is
        // anything else.
        val feed = UserPath.home("dana@harborpoint.example", "dana-pass") as ActivityFeedActivity
        val store = BackendServer.start()
        // Recomputed on every call. Only text views that Seen judges readable are counted, so
        // cards that are off screen are left out.
        val shown = { (feed.window.decorView as ViewGroup).all(TextView::class.java).filter { Seen.isReadable(it) } }
        val cards = { feed.findViewById<RecyclerView>(R.id.card_list)!! }
        assertEquals("Feed", Seen.seen(feed.findViewById<TextView>(R.id.title_text)!!).text)
        // The list of open tasks is fixed here, but the test later reads completed_at again on
        // these same row maps to see the server's change.
        val open = store.where("LoanTask", "servicer_guid", "sp-1").filter { it["completed_at"] == null }
        // The user scrolls down the feed's cards and sees each open task.
        val seen = mutableSetOf<String>()
        var position = 0
        // Each call scrolls one position further and wraps around with modulo the item count, so
        // repeated polls cycle through every card. It does nothing while the adapter is missing or
        // empty.
        val scroll = { cards().adapter?.itemCount?.takeIf { it > 0 }?.let { cards().scrollToPosition(position++ % it) } }
        waitUntil("Dana's open tasks on the feed") {
            seen += shown().map { it.text.toString() }
            scroll()
            // Stops once every open task's title has been seen at some point, not necessarily all
            // on screen at the same time.
            open.all { it["title"] in seen }
        }

        // Tapping a task runs its one action (the loan's options) and resolves the task on the server.
        val task = open.first()
        // Scrolls until the first open task's card is on screen again before tapping it.
        waitUntil("the task on screen") { scroll(); shown().any { it.text == task["title"] } }
        val card = shown().first { it.text == task["title"] }
        Seen.tap(card)
        waitUntil("the server to resolve the task") { task["completed_at"] != null }
        // Exactly one fewer task is open, so the tap resolved only the task that was tapped.
        assertEquals(open.size - 1, store.where("LoanTask", "servicer_guid", "sp-1").count { it["completed_at"] == null })

        // The loan's options offer its application: its sheet (loaded from the server) opens it in the web form.
        lateinit var loanSheet: BottomSheetDialog
        // Keeps the LoanBottomSheet's dialog once the fragment exists and its dialog is a
        // BottomSheetDialog.
        waitUntil("the loan's options") { (feed.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().firstOrNull()?.dialog as? BottomSheetDialog)?.also { loanSheet = it } != null }
        val viewApp = loanSheet.findViewById<View>(R.id.view_loan_app_action)!!
        // The row must be both shown and clickable before the tap, since its listener can arrive
        // after the sheet appears.
        waitUntil("the application row") { viewApp.isShown && viewApp.hasOnClickListeners() }
        // The user drags the sheet up to its full height.
        loanSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        waitUntil("the sheet drawn up") { loanSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED }
        start.Seen.tap(viewApp)
        lateinit var appSheet: View
        waitUntil("the application's sheet") {
            // The LoanAppBottomSheet counts as ready once its own view_loan_app_action row has a
            // click listener. That decor view is kept for the tap.
            feed.supportFragmentManager.fragments.filterIsInstance<LoanAppBottomSheet>().firstOrNull()?.dialog?.window?.decorView
                ?.takeIf { it.findViewById<View>(R.id.view_loan_app_action)!!.hasOnClickListeners() }?.also { appSheet = it } != null
        }
        start.Seen.tap(appSheet.findViewById(R.id.view_loan_app_action)!!)
        // The form's activity is recognised by its LO1003_BORROWER extra, which carries the
        // borrower's first name.
        assertEquals("Jordan", shadowOf(feed).nextStartedActivity.getStringExtra("LO1003_BORROWER"))
    }

    /** Signs Dana in ([atHome] sees her feed) and opens the feed's task page with her side menu's "Loan tasks". */
    private fun taskPage(prepare: (Store) -> Unit = {}, atHome: (ActivityFeedActivity) -> Unit = {}): Pair<Store, ActivityFeedActivity> {
        // prepare is handed to sign-in to seed the store, and atHome then inspects the feed that
        // results before the side menu opens the task page.
        val home = UserPath.home("dana@harborpoint.example", "dana-pass", prepare)
        atHome(home as ActivityFeedActivity)
        UserPath.sideMenu(home, home.getString(R.string.loan_tasks_title))
        val feed = UserPath.next(home, ActivityFeedActivity::class.java)
        waitUntil("the task page") { feed.navController.currentDestination?.id == R.id.fragmentActivityFeedTaskPage }
        // Returns the store handle together with the task page's activity.
        return BackendServer.start() to feed
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTaskPageMarksAllResolvedAndOffersUndo() {
        // Dana has two more open tasks: four or more are gathered on the feed in one card, with the tasks' icons.
        val (store, feed) = taskPage({ store ->
            val task = store.find("LoanTask", "guid", "lt-0")
            (1..2).forEach { store.insert("LoanTask", HashMap(task).apply { put("guid", "lt-new-$it"); put("id", null); put("title", "Task $it for Jordan Reyes") }) }
            // The profile's unresolved count is set to 4 along with the inserted copies. The
            // card's expected 4 tasks, or 5 before the pro tip is seen, follows from it.
            store.find("ServicerProfile", "guid", "sp-1")["unresolved_loan_tasks_count"] = 4
        }) { home ->
            // The user scrolls down the feed's cards to the loan tasks card (its count is one more until the feed's pro tip is seen).
            val cards = home.findViewById<RecyclerView>(R.id.card_list)!!
            var position = 0
            waitUntil("the loan tasks card") {
                // The same wrap-around scroll as in the first test, so every card gets bound in
                // turn.
                cards.adapter?.itemCount?.takeIf { it > 0 }?.let { cards.scrollToPosition(position++ % it) }
                // The comparison with true turns a missing count view into false, so the poll
                // keeps going.
                home.findViewById<TextView>(R.id.loan_tasks_number)?.let { Seen.isReadable(it) && it.text in listOf("4 tasks", "5 tasks") } == true
            }
            val icons = home.findViewById<ViewGroup>(R.id.loan_tasks_icons)!!
            assertEquals(2, icons.all(ImageView::class.java).count { it.drawable != null && Seen.isReadable(it) })
        }
        // The task page's back button reads on its bar: some of its pixels are dark on the light bar.
        val back = feed.findViewById<Toolbar>(R.id.toolbar_widget)!!.let { bar -> bar.all(ImageButton::class.java).first { it.drawable === bar.navigationIcon } }
        Seen.seen(back)
        // Draws the button onto a white bitmap, so its transparent parts read as white.
        val shot = Bitmap.createBitmap(back.width, back.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE); back.draw(Canvas(this)) }
        // A pixel counts as dark when red, green and blue add up to less than 300 out of 765, and
        // one such pixel is enough.
        assertTrue((0 until shot.width).any { x -> (0 until shot.height).any { y -> shot.getPixel(x, y).let { Color.red(it) + Color.green(it) + Color.blue(it) < 300 } } })
        val open = store.where("LoanTask", "servicer_guid", "sp-1").filter { it["completed_at"] == null }
        val tasks = { feed.findViewById<RecyclerView>(R.id.dynamic_recycler_view) }
        waitUntil("the open tasks") { (tasks()?.adapter?.itemCount ?: 0) > open.size }
        waitUntil("a task on the page") { tasks()!!.let { list -> open.any { it["title"] in Seen.texts(list) } } }

        // Clicks the menu item directly through Robolectric's shadow, without opening the overflow
        // menu.
        shadowOf(feed).clickMenuItem(R.id.af_mark_resolved)
        waitUntil("the server to resolve them") { open.all { it["completed_at"] != null } }
        // The expected snackbar text is the plural resource formatted with the number of tasks
        // that were open, so it follows that count.
        val undo = app.resources.getQuantityString(R.plurals.af_tasks_resolved, open.size, open.size)
        waitUntil("the undo offer") {
            (feed.window.decorView as ViewGroup).all(SnackbarContentLayout::class.java).any { it.messageView.text == undo }
        }
    }

    @Test
    fun theTaskSettingsSaveTheChosenOptionOnTheServer() {
        // No seeding here, so the store's default settings apply.
        val (store, feed) = taskPage()
        shadowOf(feed).clickMenuItem(R.id.af_settings)
        waitUntil("the settings") { feed.navController.currentDestination?.id == R.id.activityFeedSettingsFragment }
        assertEquals(app.getString(R.string.activity_feed_settings_menu), Seen.seen(feed.findViewById<TextView>(R.id.title_text)!!).text)

        var uploads: ActivityFeedSettingsItem? = null
        waitUntil("the document upload setting") {
            // Polls until a settings row whose type label reads Document uploaded exists.
            uploads = (feed.window.decorView as ViewGroup).all(ActivityFeedSettingsItem::class.java)
                .firstOrNull { it.findViewById<TextView>(R.id.af_setting_type)?.text == "Document uploaded" }
            uploads != null
        }
        // Picking Hide must store enum_value none under doc_uploaded_visibility for the officer's
        // servicer profile.
        Seen.seen(uploads!!.all(RadioButton::class.java).first { it.text == "Hide" }).performClick()
        waitUntil("the server to save it") {
            store.where("ActivityFeedSetting", "owner_id", "sp-1").any { it["setting_name"] == "doc_uploaded_visibility" && it["enum_value"] == "none" }
        }
    }
}
