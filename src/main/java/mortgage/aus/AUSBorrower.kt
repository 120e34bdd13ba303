/*
 * Maps either borrower fragment type to a name-only AUSBorrower. A missing first or last name
 * becomes an empty string, so the fields are never null.
 */
package mortgage.aus

import app.fragments.AUSLoanAppBorrowerFragment
import app.fragments.AUSLoanBorrowerFragment

data class AUSBorrower(
    var firstName: String,
    var lastName: String
) {
    companion object {
        fun fromDetails(it: AUSLoanBorrowerFragment): AUSBorrower {
            return AUSBorrower(
                it.first_name ?: "",
                it.last_name ?: "",
            )
        }

        fun fromLoanBorrowerFragment(it: AUSLoanBorrowerFragment): AUSBorrower = fromDetails(it)

        /**
         * Alias of fromSummary; both fragment types read the same two name fields the same way.
         */
        fun fromAusLoanAppBorrowerFragment(it: AUSLoanAppBorrowerFragment): AUSBorrower = fromSummary(it)

        fun fromSummary(it: AUSLoanAppBorrowerFragment): AUSBorrower {
            return AUSBorrower(
                it.first_name ?: "",
                it.last_name ?: "",
            )
        }
    }
}
