/*
 * Builds one loan form from JSON and checks page visibility, the pager's moves and how stored
 * answers read back. The fixture's pages 1 and 2 show only when their condition field matches, so
 * the values passed in decide which pages the pager skips.
 */
package app.loanform

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The loan application form's own rules: which pages show, how the pager moves over
 * hidden pages, and how stored answers read back.
 */
@RunWith(RobolectricTestRunner::class)
class LoanFormRulesTest {

    /**
     * Four pages in one phase. Page 1 depends on has_co being yes, and page 2 on kinds containing
     * VA.
     */
    private fun form(values: String = "{}"): LoanForm = LoanForm.FROM_JSON(JSONObject("""
        {
          "name": "application",
          "structure": [
            {"instructions": "About you", "fields": ["first_name"]},
            {"instructions": "Co-borrower", "fields": ["co_name"], "condition": "has_co", "conditionValue": "yes"},
            {"instructions": "Kinds", "fields": ["kinds"], "condition": "kinds", "conditionValue": "VA"},
            {"instructions": "Last", "fields": ["dob"]}
          ],
          "fields": [
            {"key": "first_name", "type": "text"},
            {"key": "co_name", "type": "text"},
            {"key": "has_co", "type": "single_choice"},
            {"key": "kinds", "type": "multi_choice"},
            {"key": "dob", "type": "date"}
          ],
          "values": $values
        }
    """.trimIndent()))

    @Test
    fun oneArrayOfPagesIsOnePhase() {
        val f = form()
        assertEquals(1, f.phaseCount)
        assertEquals(4, f.getPageCount(0))
        // Page 0 holds a text field and counts as simple input; page 3 holds a date field and does
        // not.
        assertTrue(f.isSimpleInputPage(0, 0))
        assertFalse(f.isSimpleInputPage(0, 3))
    }

    @Test
    fun hiddenPagesAreSkippedBothWays() {
        val f = form("""{"has_co": "no"}""")
        // pages 1 (has_co != yes) and 2 (kinds has no VA) are hidden
        assertEquals(3, f.getPageDefsCount(0, 0))
        // Moving back from 3 skips the same hidden pages and returns 0.
        assertEquals(0, f.previousVisiblePage(0, 3))
        assertTrue(f.hasNextPage(0, 0))
        assertFalse(f.hasNextPage(0, 3))
    }

    @Test
    fun conditionsMatchIgnoringCaseAndAnyChoice() {
        val f = form("""{"has_co": "YES", "kinds": ["FHA", "va"]}""")
        // "YES" matches "yes" ignoring case, so page 1 shows and the next page after 0 is 1.
        assertEquals(1, f.getPageDefsCount(0, 0))
        // A multi-choice answer matches when any choice equals the condition ignoring case: "va"
        // shows page 2.
        assertEquals(2, f.getPageDefsCount(0, 1))
    }

    @Test
    fun storedAnswersReadBack() {
        val f = form("""{"dob": "01/02/1990", "first_name": "null"}""")
        // A stored date with slashes reads back with dashes.
        assertEquals("01-02-1990", f.getString("dob"))
        // A stored string "null" reads as empty.
        assertEquals("", f.getString("first_name"))
        f.putValue("first_name", "Ann")
        f.putValue("", "ignored")
        assertEquals("Ann", f.getString("first_name"))
        f.removeValue("first_name")
        assertEquals("", f.getString("first_name"))
        // A missing key read as an int gives -1.
        assertEquals(-1, f.getInt("missing"))
    }
}
