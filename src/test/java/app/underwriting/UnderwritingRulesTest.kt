/*
 * Checks three small value rules without any screen. The first is the completed and isSucceeded
 * flags of CreditReportStatus for each status string. The second is how
 * DuDetail.Recommendation.parse maps recommendation text to a type, and the third is a
 * PricingResult error surviving a Parcel round trip. Robolectric supplies the Parcel
 * implementation.
 */
package app.underwriting

import android.os.Parcel
import app.du.mapping.DuDetail
import app.pricing.PricingResult
import creditreport.CreditReportStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rules the underwriting jobs rest on (21, 25, 26): when a credit order is done (the order poller
 * stops), how a DU recommendation reads, and the rate lock error that the result page receives
 * through its arguments.
 */
@RunWith(RobolectricTestRunner::class)
class UnderwritingRulesTest {

    @Test
    fun creditOrderIsDoneOnlyWithAnOutcome() {
        // Waiting and in-progress orders are not completed, so polling goes on. Of the statuses
        // here, only success and failed count as completed.
        assertFalse(CreditReportStatus("waiting").completed)
        assertFalse(CreditReportStatus("in_progress").completed)
        assertTrue(CreditReportStatus("success").completed)
        assertTrue(CreditReportStatus("success").isSucceeded)
        // A failure that carries a message is completed but not succeeded, so completed alone does
        // not mean there is a usable report.
        val failed = CreditReportStatus("failed", "No hit")
        assertTrue(failed.completed)
        assertFalse(failed.isSucceeded)
    }

    @Test
    fun duRecommendationTextMapsToItsType() {
        val ineligible = DuDetail.Recommendation.parse("Approve/Ineligible")
        assertEquals(DuDetail.Recommendation.RecommendationType.APPROVE_INELIGIBLE, ineligible.type)
        // Approve/Ineligible yields two assessments, one for each part of the text.
        assertEquals(2, ineligible.assessments.size)
        assertEquals(DuDetail.Recommendation.RecommendationType.APPROVE_ELIGIBLE, DuDetail.Recommendation.parse("Approve/Eligible").type)
        assertEquals(DuDetail.Recommendation.RecommendationType.REFER_WITH_CAUTION, DuDetail.Recommendation.parse("Refer with Caution").type)
        assertEquals(DuDetail.Recommendation.RecommendationType.OUT_OF_SCOPE, DuDetail.Recommendation.parse("").type)
    }

    @Test
    fun rateLockErrorTravelsInTheArguments() {
        val error: PricingResult.LabeledError = PricingResult.ExpiredSearchRateLockError("Expired", "Search again")
        val parcel = Parcel.obtain()
        // The error is written as a Parcelable through the LabeledError type, so reading it back
        // needs a class loader that can load the concrete class.
        parcel.writeParcelable(error, 0)
        // Rewinds the parcel so the read starts at the bytes that were just written.
        parcel.setDataPosition(0)
        val read = parcel.readParcelable<PricingResult.LabeledError>(PricingResult::class.java.classLoader)
        parcel.recycle()
        // Compares the whole object for equality first, then each field on its own.
        assertEquals(error, read)
        assertEquals("Expired", read!!.label)
        assertEquals("Search again", read.error)
    }
}
