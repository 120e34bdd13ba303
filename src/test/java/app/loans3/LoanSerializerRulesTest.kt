/*
 * Builds a loan application from server-shaped JSON, writes it with LoanSerializer.toJson, reads
 * it back with fromJson and compares the fields one by one. The fixture is chosen so the derived
 * values differ from the raw ones: there are pending VOA orders, and the completed phase count is
 * above the total. Each test parses the fixture again with LoanApp.jsonParser, so no test sees
 * another test's object.
 */
package app.loans3

import android.app.Application
import app.loan.LoanApp
import app.loan.LoanEntityType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The loan cache (LoanDao's loan_data column) stores each loan as LoanSerializer.toJson and reads it back with
 * LoanSerializer.fromJson, which picks the parser from "abstract_loan_type": a loan app must come back as the same
 * loan app. (Robolectric for android.util.Log, which the JSON readers use; a plain Application, no app start.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoanSerializerRulesTest {

    /**
     * Server JSON for one loan application. Both VOA order counts are non-zero and phases_complete
     * is above total_phases, so the hiding and capping rules have something to act on.
     */
    private val server = JSONObject()
        .put("loan_app_id", "app-42")
        .put("loan_guid", "loan-7")
        .put("status", "In progress")
        .put("current_step", "assets")
        .put("created_at", "2024-03-01")
        .put("created_at_index", 3)
        .put("updated_at", "2024-03-05")
        .put("name", "Ann Lee")
        .put("email", "ann@example.com")
        .put("allow_edit", true)
        .put("pending_voa_orders", 2)
        .put("needing_report_approval_voa_orders", 3)
        .put("phases_complete", 5)
        .put("total_phases", 4)

    @Test
    fun aCachedLoanAppReadsBackAsTheSameLoanApp() {
        val app = LoanApp.jsonParser(server)

        // The check goes through the stored string, so it covers both the type tag that is written
        // and the parser that fromJson picks from that tag.
        val read = LoanSerializer.fromJson(LoanSerializer.toJson(app))

        assertTrue(read is LoanApp)
        read as LoanApp
        assertEquals(LoanEntityType.LOAN_APP, read.loanType)
        // loan_app_id becomes the reference's resolved id, while loan_guid becomes the guid of
        // loanID.
        assertEquals("app-42", read.loanInfo.resolvedId)
        assertEquals("loan-7", read.loanID?.guid)
        assertEquals("Ann Lee", read.name)
        assertEquals("ann@example.com", read.email)
        assertEquals(3, read.createdAtIndex)
        assertTrue(read.isAllowEdit)
        // fieldNames must also come through the round trip unchanged, not only the fields asserted
        // above.
        assertEquals(app.fieldNames, read.fieldNames)
    }

    @Test
    fun pendingVoaOrdersHideTheApprovalCountAndPhasesAreCapped() {
        val app = LoanApp.jsonParser(server)

        // 2 orders still pending: nothing is counted as awaiting report approval yet.
        assertEquals(0, app.voaOrderCount)
        // 5 of 4 phases reads as 4 of 4.
        assertEquals(4, app.boundedPhasesComplete)
    }

    @Test
    fun theStoredJsonNamesTheLoanAppTypeForTheReader() {
        // The tag is read as a number and must equal the id of LOAN_APP.
        assertEquals(LoanEntityType.LOAN_APP.id, JSONObject(LoanSerializer.toJson(LoanApp.jsonParser(server)))
            .getInt("abstract_loan_type"))
    }
}
