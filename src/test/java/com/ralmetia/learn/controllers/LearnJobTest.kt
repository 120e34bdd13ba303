/*
 * A signed-in borrower opens the glossary from Learn, and the test checks that it lists every
 * stored term, narrows to one under a search and keeps its first copy on a second opening.
 * Robolectric only records the activity a tap starts, so each time the test reads that intent from
 * the Learn screen and builds GlossaryActivity from it by hand.
 */
package com.ralmetia.learn.controllers

import android.widget.ListView
import com.ralmetia.contacts.controllers.BcJobSupport.app
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.signedIn
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** From Learn the borrower opens the glossary, which lists the stand-in's terms and filters them by a search. */
@RunWith(RobolectricTestRunner::class)
class LearnJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun glossaryFromLearnListsTheTermsAndFilters() {
        val store = signedIn("jordan.reyes@example.com", "jordan-pass")
        val learn = Robolectric.buildActivity(EducationActivity::class.java).setup().get()
        tap(seen(learn, app.getString(R.string.glossary)))
        val next = shadowOf(learn).nextStartedActivity
        assertEquals(GlossaryActivity::class.java.name, next.component?.className)

        val glossary = Robolectric.buildActivity(GlossaryActivity::class.java, next).setup().get()
        val list = glossary.findViewById<ListView>(R.id.glossary)!!
        val terms = store.all("GlossaryTerm")
        // The terms load in the background, so the wait holds until the list shows as many rows as
        // the store has GlossaryTerm records.
        waitUntil("the glossary terms") { list.adapter.count == terms.size }
        seen(glossary, terms[0]["term"].toString())

        (list.adapter as android.widget.Filterable).filter.filter("Escrow")
        // The adapter's filter works asynchronously, and the seeded terms have exactly one match
        // for "Escrow".
        waitUntil("the filtered glossary") { list.adapter.count == 1 }

        // Opened again the same day, the glossary comes from the stored copy, without the term added since.
        val shown = terms.size
        store.insert("GlossaryTerm", mutableMapOf<String, Any>("term" to "Zoning", "definition" to "Rules on land use."))
        tap(seen(learn, app.getString(R.string.glossary)))
        val again = Robolectric.buildActivity(GlossaryActivity::class.java, shadowOf(learn).nextStartedActivity).setup().get()
        val stored = again.findViewById<ListView>(R.id.glossary)!!
        // The wait only proves rows arrived; the count must still equal the first count, which
        // leaves out "Zoning".
        waitUntil("the stored glossary") { stored.adapter.count > 0 }
        assertEquals(shown, stored.adapter.count)
    }
}
