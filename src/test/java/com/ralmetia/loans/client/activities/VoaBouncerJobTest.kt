package com.ralmetia.loans.client.activities

import android.content.Intent
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Job 23, the borrower's side: from the dashboard's "verify assets" item the borrower is sent to link a bank. */
@RunWith(RobolectricTestRunner::class)
class VoaBouncerJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theBorrowerIsSentToLinkABank() {
        val store = startBackend()
        signIn("jordan.reyes@example.com", "jordan-pass")
        waitUntil("the session") { sessionStorage().hasToken() }
        // As the borrower dashboard's "voa" item builds it.
        val intent = Intent(app, VOABouncerActivity::class.java).putExtra("page_number", 123).putExtra("key", "verification_of_assets")
        val activity = Robolectric.buildActivity(VOABouncerActivity::class.java, intent).setup().get()
        waitUntil("the bank-linking page") { activity.isFinishing }
        // The back end handed out a linking session for the borrower, and its page was opened.
        val link = store.where("VoaLink", "set_key", "verification_of_assets").single()
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString ?: it.getStringExtra("link") }.toList()
        assertTrue(opened.toString(), opened.any { it != null && it.endsWith("://localhost:3000/voa/connect/${link["guid"]}") })
    }
}
