/*
 * Outcomes of the pricing flow. Stateless objects mark states of the flow, data classes carry a
 * value, and LabeledError groups the errors that have a title and can be put in a Parcel. Because
 * the base class is abstract rather than sealed, a when over it needs an else branch.
 */
package app.pricing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The states and results of the pricing search and rate lock flow (OBViewModel.events and
 * PricingViewModel.messages), observed by OBActivity and its fragments.
 */
abstract class PricingResult {

    /** A search or quote finished: the quote can be shown. */
    object IdleState : PricingResult()

    /** The compliance questions arrived (the form follows). */
    object LoadingState : PricingResult()

    /** No compliance questions are needed. */
    object UnavailableState : PricingResult()

    /** The rate lock request is pending. */
    object PendingState : PricingResult()

    /** The pending lock was closed by the server. */
    object ClosedState : PricingResult()

    /**
     * Carries no data. Like the other objects it is one shared instance, so observers match it by
     * identity.
     */
    object ComplianceSubmitted : PricingResult()

    /** The search needs more fields; missingLOSFields tells whether LOS fields are missing. */
    data class RequiresMoreInfo(val missingLOSFields: Boolean) : PricingResult()

    /**
     * Success carries only the lock period, as a non-null Int.
     */
    data class RateLockSuccess(val lockPeriod: Int) : PricingResult()

    /** An error with a message only (non Optimal Blue pricing). */
    data class GenericPricingError(val error: String) : PricingResult()

    /** An error with a title (label) and a message (error); passed to OBRateLockResultFragment. */
    abstract class LabeledError : PricingResult(), Parcelable {
        /**
         * Both label and error may be null, so readers need a fallback text.
         */
        abstract val label: String?
        abstract val error: String?
    }

    @Parcelize
    data class ComplianceError(override val label: String?, override val error: String?) : LabeledError()

    @Parcelize
    data class InvalidProductRateLockError(override val label: String?, override val error: String?) : LabeledError()

    @Parcelize
    data class ExpiredSearchRateLockError(override val label: String?, override val error: String?) : LabeledError()

    @Parcelize
    data class OBUnknownError(override val label: String?, override val error: String?) : LabeledError()
}
