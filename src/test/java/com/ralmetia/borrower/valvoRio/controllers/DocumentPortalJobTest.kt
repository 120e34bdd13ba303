package com.ralmetia.borrower.valvoRio.controllers

import android.content.Intent
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import com.ralmetia.contacts.controllers.BcJobSupport.app
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.signedIn
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job 13: the borrower's document portal (Docs tab) lists the loan's folders; a folder lists its documents. */
@RunWith(RobolectricTestRunner::class)
class DocumentPortalJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun portalListsFoldersAndAFoldersDocuments() {
        signedIn("jordan.reyes@example.com", "jordan-pass")
        // The loan the borrower picked (what the loan picker stores).
        runBlocking { BorrowerContextRepository.getRepository(app).updateBorrowerContext(BorrowerContext(guid = "ln-1", contextType = BorrowerContext.ContextType.LOAN)) }
        // What the Docs tab of the bottom bar starts.
        val docs = Robolectric.buildActivity(ValvoRioActivity::class.java, Intent(app, ValvoRioActivity::class.java)).setup().get()
        seen(docs, "Bank statements")
        tap(seen(docs, "Pay stubs"))
        seen(docs, "Pay stubs - April")
    }
}
