package mortgage.aus

import app.fragments.AUSLoanAppBorrowerFragment
import app.fragments.LoanBorrowerFragment

data class AUSBorrower(
    private var firstName: String,
    var lastName: String
) {
    companion object {
        /**
         * Null names from the fragment become empty strings, so a borrower always has non-null
         * first and last names.
         */
        fun fromDetails(it: LoanBorrowerFragment): AUSBorrower {
            return AUSBorrower(
                it.firstName ?: "",
                it.lastName ?: "",
            )
        }

        /**
         * Same null-to-empty mapping as fromDetails, applied to the summary fragment.
         */
        fun fromSummary(it: AUSLoanAppBorrowerFragment): AUSBorrower {
            return AUSBorrower(
                it.firstName ?: "",
                it.lastName ?: "",
            )
        }
    }
}
