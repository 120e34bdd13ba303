/*
 * Follows sign-in through the launcher to HomeActivity, once for a borrower and once for a loan
 * officer, against the stub back end. Robolectric does not start activities itself, so each hop
 * reads the next intent with shadowOf(...).nextStartedActivity inside waitUntil and builds that
 * activity by hand: sign-in screen, then RalmeTiaMain with the hand-back intent, then Home with
 * the launcher's intent. The loan officer's test also takes a dynamic shortcut from
 * ShortcutManager and restarts the launcher with its intent.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import android.content.pm.ShortcutManager
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import app.api2.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * After signing in, the launcher takes the borrower home, whose Info card shows their loan officer; its bottom bar
 * opens My Loan. A loan officer's Home (her share shortcut) names her pricing vendor.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theBorrowersHomeShowsTheLoanOfficersCard() {
        startBackend()
        val signInScreen = signIn("jordan.reyes@example.com", "jordan-pass")
        // The intent is caught inside the wait because nextStartedActivity removes it from the
        // queue, so reading it again after the loop would find nothing.
        var back: Intent? = null
        waitUntil("the hand-back to the launcher") { back = shadowOf(signInScreen).nextStartedActivity; back != null }
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get()
        var next: Intent? = null
        waitUntil("the way home") { next = shadowOf(main).nextStartedActivity; next != null }
        // For this borrower, the launcher must route straight to HomeActivity.
        assertEquals(HomeActivity::class.java.name, next!!.component?.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Its quick links: the borrower's own merged with their loan officer's (Dana's website).
        waitUntil("the loan officer's link") { start.Seen.texts(home.findViewById<android.view.View>(ViewIds.links_card)!!).contains("Harbor Point Lending") }
        seen(home, "Dana Whitfield")
        seen(home, "Harbor Point Lending")
        // Home from the launcher has no back button (only from the activity feed): its toolbar starts with the side menu's.
        val menu = start.Seen.seen(home.findViewById<android.view.View>(ViewIds.sideMenuButton)!!)
        // Reads the menu button's position in the window; an x of 0 means nothing sits before it
        // in the toolbar.
        assertEquals(0, IntArray(2).also { menu.getLocationInWindow(it) }[0])
        // Its title names the Info tab; the unread badge sits beside the menu button, not over it.
        assertEquals(home.getString(com.ralmetia.loans.client.s__27013.R.string.info), start.Seen.seen(home.findViewById<android.widget.TextView>(ViewIds.toolbar_title)!!).text.toString())
        val badge = home.findViewById<android.view.View>(ViewIds.notification_count_badge)!!
        // The badge is awaited before start.Seen.seen checks it, so a late unread count does not
        // fail the check.
        waitUntil("the unread badge") { badge.isShown }
        start.Seen.seen(badge)
        // The badge's left edge must be at or past the menu button's width; with the menu at x 0
        // and 48 pixels wide, the badge must start at x 48 or more.
        assertEquals(true, IntArray(2).also { badge.getLocationInWindow(it) }[0] >= menu.width)
        // The bottom bar's My Loan tab opens the borrower's dashboard.
        tap(seen(home, "My Loan"))
        // The tab starts another activity rather than switching a page, so the check reads the
        // next started intent.
        assertEquals(BorrowerDashboardActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun aLoanOfficersHomeNamesHerPricingVendor() {
        startBackend()
        val signInScreen = signIn("dana@harborpoint.example", "dana-pass")
        var back: Intent? = null
        waitUntil("the hand-back to the launcher") { back = shadowOf(signInScreen).nextStartedActivity; back != null }
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get()
        // The launcher's intent is only awaited here; Home is reached below through the shortcut
        // instead.
        waitUntil("the way home") { shadowOf(main).nextStartedActivity != null }
        // Her launcher icon's share shortcut opens her Home (the share flow starts over it).
        val shortcuts = { ShellJobSupport.app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts }
        // The shortcut may not exist yet when the launcher starts, so the test waits until
        // SHORTCUT_LO_SHARE is among the dynamic shortcuts.
        waitUntil("the app's shortcuts") { shortcuts().any { it.id == "SHORTCUT_LO_SHARE" } }
        // The launcher is started with the shortcut's own intent, as picking that shortcut from
        // the icon would.
        val launcher = Robolectric.buildActivity(RalmeTiaMain::class.java, shortcuts().first { it.id == "SHORTCUT_LO_SHARE" }.intent).setup().get()
        var next: Intent? = null
        waitUntil("her Home") { next = shadowOf(launcher).nextStartedActivity; next != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Her pricing row names the vendor that the start-up sync stored.
        seen(home, home.getString(com.ralmetia.loans.client.s__27013.R.string.pricing_by, app.product.Lender.OPTIMAL_BLUE.text))
    }
}
