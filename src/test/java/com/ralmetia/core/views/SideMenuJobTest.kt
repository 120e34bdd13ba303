package com.ralmetia.core.views

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.geometry.Rect
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.AppSettingsActivity
import com.ralmetia.auth.controllers.DevToolsActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.mimero.controllers.MimeroActivity
import com.ralmetia.snui.demo.SNUIComposeDemoActivity
import com.ralmetia.snui.demo.SNUIDemoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.Store
import start.Seen

/**
 * The shell around a signed-in screen: the side menu (SNDrawerLayout) and the bottom bar (SNBottomNav) of a loan
 * officer's home show the items the user's feature flags allow, and an item opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class SideMenuJobTest {

    @After fun stop() = BackendServer.stop()

    /** Signs in, follows the launcher's home routing and opens the home screen it picks. */
    @Suppress("UNCHECKED_CAST")
    private fun homeOf(email: String, password: String, devTools: Boolean = false, home: Class<*> = ActivityFeedActivity::class.java, flags: (Store) -> Unit = {}): Activity {
        flags(startBackend())
        // No custom-tabs browser on this machine (a phone without Chrome): the screens' warm-up bind is refused.
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val signInScreen = if (!devTools) signIn(email, password) else signIn("sn.dev.tools", "enabled").also { screen ->
            // The sign-in screen's hidden command ("sn.dev.tools" / "enabled" as e-mail and password) switches dev tools on;
            // then the user signs in on the same screen.
            waitUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == "Dev Tools enabled" }
            (screen.window.decorView as ViewGroup).all(EditText::class.java).zip(listOf(email, password)).forEach { (field, value) -> field.setText(value) }
            screen.findViewById<View>(R.id.primaryActionButton)!!.performClick()
        }
        var back: Intent? = null
        waitUntil("the hand-back to the launcher") { back = shadowOf(signInScreen).nextStartedActivity; back != null }
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get()
        var next: Intent? = null
        waitUntil("home") { next = shadowOf(main).nextStartedActivity; next != null }
        assertEquals(home.name, next!!.component!!.className)
        return Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
    }

    /** Waits for the side menu to slide closed (a tapped item closes it). The slide runs on draw frames (computeScroll),
     *  which nothing draws here: step it along. */
    private fun sideMenuClosed(screen: Activity) = screen.findViewById<DrawerLayout>(R.id.drawerLayout)!!.let { drawer ->
        waitUntil("the side menu to be closed") { drawer.computeScroll(); !drawer.isDrawerVisible(GravityCompat.START) }
    }

    /** Taps the menu button and returns the side menu's list once the drawer is open. */
    private fun openSideMenu(screen: Activity): ListView {
        sideMenuClosed(screen)
        val drawer = screen.findViewById<DrawerLayout>(R.id.drawerLayout)!!
        val button = screen.findViewById<View>(R.id.sideMenuButton)!!
        waitUntil("the side menu to be set up") { button.hasOnClickListeners() }
        Seen.tap(button)
        waitUntil("the side menu to open") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        return screen.findViewById<ListView>(R.id.navList)!!
    }

    /** The titles of the menu's rows that the user sees. */
    private fun ListView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.title)!! }.filter { Seen.isSeen(it) }.map { it.text.toString() }

    private fun ListView.tap(title: String) {
        val position = (0 until childCount).first { getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() == title }
        performItemClick(Seen.seen(getChildAt(position)), position, 0)
    }

    @Test
    fun aLoanOfficersSideMenuShowsWhatHisFlagsAllowAndOpensSettings() {
        val home = homeOf("dana@harborpoint.example", "dana-pass")
        val menu = openSideMenu(home)
        val s = { id: Int -> home.getString(id) }
        // Loan tasks: hasActivityFeed and a servicer; scanner: user_has_scanner and chat for staff; learn: user_has_education.
        // Mimero: mimero_lo_comp_snapshot on Dana's lender; no Log in (signed in), no dev tools (not switched on).
        assertEquals(listOf(s(R.string.loan_tasks_title), s(R.string.notifications_title), s(R.string.scanner_title), s(R.string.learn_title),
            s(R.string.support_title), s(R.string.mimero_tool_drawer), s(R.string.settings_title)), menu.titles())

        menu.tap(s(R.string.settings_title))
        assertEquals(AppSettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)

        // The bottom bar: a servicer's tabs (NavigationItemFactory), Loans with hasMyLoan; Docs and My Loan are a borrower's, Info a partner's.
        val tabs = mapOf("Feed" to R.id.activityFeedBtnTab, "Info" to R.id.infoBtnTab, "Calculator" to R.id.homeBtnTab, "Docs" to R.id.docPortalBtnTab,
            "Scanner" to R.id.scanBtnTab, "Chat" to R.id.chatBtnTab, "Contacts" to R.id.contactsBtnTab, "Loans" to R.id.loansBtnTab, "My Loan" to R.id.myloanBtnTab)
        sideMenuClosed(home)
        assertEquals(listOf("Feed", "Calculator", "Scanner", "Chat", "Contacts", "Loans"), tabs.filter { Seen.isSeen(home.findViewById<View>(it.value)!!) }.keys.toList())
        Seen.tap(home.findViewById<View>(R.id.contactsBtnTab)!!)
        assertEquals(TabbedContactsActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun supportOpensAnEmailToTheLendersSupportWithTheAccountFilledIn() {
        val home = homeOf("dana@harborpoint.example", "dana-pass")
        openSideMenu(home).tap(home.getString(R.string.support_title))
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("Support Request", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Logged in as: Dana Whitfield (dana@harborpoint.example)"))
    }

    @Test
    fun devToolsSwitchedOnAtSignInAddTheFlagsScreenAndTheWidgetDemos() {
        val home = homeOf("dana@harborpoint.example", "dana-pass", devTools = true)
        val menu = openSideMenu(home)
        assertEquals(listOf(home.getString(R.string.dev_tools), home.getString(R.string.compose_snui_demo), home.getString(R.string.old_snui_demo)), menu.titles().takeLast(3))

        menu.tap(home.getString(R.string.dev_tools))
        val devTools = Robolectric.buildActivity(DevToolsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val flags = devTools.findViewById<LinearLayout>(R.id.feature_flag_list)!!
        waitUntil("the feature flags") { flags.childCount > 0 && Seen.isReadable(flags.getChildAt(0)) }
        val shown = (0 until flags.childCount).map { flags.getChildAt(it) }.filter { Seen.isReadable(it) }.associate {
            it.findViewById<TextView>(R.id.feature_flag_name)!!.text.toString() to it.findViewById<TextView>(R.id.feature_flag_value)!!.text.toString() }
        assertEquals("true", shown["hasActivityFeed"])
        assertEquals("true", shown["mimero_lo_comp_snapshot"])

        openSideMenu(home).tap(home.getString(R.string.old_snui_demo))
        Robolectric.buildActivity(SNUIDemoActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        openSideMenu(home).tap(home.getString(R.string.compose_snui_demo))
        val demo = Robolectric.buildActivity(SNUIComposeDemoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The demo shows its toolbar, the user's drawer items and the bottom bar's tabs inside the window.
        waitUntil("the demo's drawer and tabs") {
            composeTexts(demo).map { it.first }.containsAll(listOf("SNUI Compose demo", home.getString(R.string.loan_tasks_title), home.getString(R.string.settings_title), "Feed", "Contacts"))
        }
    }

    @Test
    fun aBorrowersComposeDemoDrawerShowsHerActiveLoan() {
        val home = homeOf("priya.shah@example.com", "priya-pass", devTools = true, home = com.ralmetia.contacts.controllers.HomeActivity::class.java)
        val menu = openSideMenu(home)
        val loan = home.findViewById<TextView>(R.id.borrower_context_title)!!
        waitUntil("her active loan") { loan.isShown && loan.text.isNotEmpty() }
        menu.tap(home.getString(R.string.compose_snui_demo))
        val demo = Robolectric.buildActivity(SNUIComposeDemoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The demo's drawer has her loan's row, as home's side menu does.
        waitUntil("her loan in the demo's drawer") {
            composeTexts(demo).map { it.first }.containsAll(listOf(loan.text.toString(), home.getString(R.string.side_nav_switch_loan)))
        }
    }

    @Test
    fun theLendersPaySnapshotFlagAddsMimeroWhichOpensThePaySnapshot() {
        val home = homeOf("dana@harborpoint.example", "dana-pass")
        val menu = openSideMenu(home)
        menu.tap(home.getString(R.string.mimero_tool_drawer))
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(MimeroActivity::class.java.name, opened.component?.className)
        // The pay snapshot (MimeroNetPayQuery) of the default pay period: the funded loans' pay and its total.
        val snapshot = Robolectric.buildActivity(MimeroActivity::class.java, opened).setup().get()
        waitUntil("the pay snapshot") { composeTexts(snapshot).any { it.first == "$6,010.00" } }
        val shown = composeTexts(snapshot).toMap()
        assertTrue(shown.keys.containsAll(listOf("Jordan Reyes", "$3,850.00", "Priya Shah", "$2,160.00")))
        // The totals, pay and loan amount, are read side by side.
        assertFalse(shown.getValue("$6,010.00").overlaps(shown.getValue("$625,000")))
    }

    /** The texts a Compose screen shows inside its window (its semantics tree), with where each is drawn. */
    private fun composeTexts(screen: Activity): List<Pair<String, Rect>> {
        val view = (screen.window.decorView as ViewGroup).all(View::class.java).filterIsInstance<ViewRootForTest>().first()
        val window = Rect(0f, 0f, screen.window.decorView.width.toFloat(), screen.window.decorView.height.toFloat())
        fun texts(node: SemanticsNode): List<Pair<String, Rect>> =
            (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text to node.boundsInWindow } ?: emptyList()) + node.children.flatMap { texts(it) }
        return texts(view.semanticsOwner.unmergedRootSemanticsNode).filter { (_, r) -> r.width > 0 && r.height > 0 && window.contains(r.topLeft) && window.contains(r.bottomRight.copy(x = r.right - 1, y = r.bottom - 1)) }
    }
}
