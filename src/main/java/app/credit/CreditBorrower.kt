/*
 * Holds a credit borrower's identity and consent state, built from either of two fragment types
 * and editable in place. Both factories replace null name, SSN and date-of-birth fields with empty
 * strings, and fromApplicant also leaves guid empty. hashCode is written out over all seven
 * constructor properties, which matches the generated equals.
 */
package app.credit

import app.fragments.CreditLoanAppBorrowerFragment
import app.fragments.CreditLoanBorrowerFragment
import app.hermes.types.BorrowerRole2
import app.hermes.types.ConsentStatus

data class CreditBorrower(
        var guid: String,
        var firstName: String,
        var lastName: String,
        var ssn: String,
        var dob: String,
        val authorizationState: ConsentStatus?,
        val borrowerType: BorrowerRole2
) {
    companion object {
        fun fromContact(contact: CreditLoanBorrowerFragment, borrowerType: BorrowerRole2, authorizationState: ConsentStatus?): CreditBorrower {
            return CreditBorrower(guid = contact.guid, firstName = contact.first_name ?: "", lastName = contact.last_name ?: "", ssn = contact.ssn ?: "", dob = contact.dob ?: "", authorizationState = authorizationState, borrowerType = borrowerType)
        }

        fun fromApplicant(borrower: CreditLoanAppBorrowerFragment, borrowerType: BorrowerRole2, authorizationState: ConsentStatus?): CreditBorrower {
            return CreditBorrower("", firstName = borrower.first_name ?: "", lastName = borrower.last_name ?: "", ssn = borrower.ssn ?: "", dob = borrower.dob ?: "", authorizationState = authorizationState, borrowerType = borrowerType)
        }
    }

    /**
     * Trimming drops the gap when one part is empty: first "" and last "Lee" gives "Lee", not "
     * Lee".
     */
    val fullName: String get() = "$firstName $lastName".trim ()

    /**
     * The JVM name avoids a clash with the property's own getFullName getter.
     */
    @JvmName("fullNameText")
    fun getFullName(): String = fullName

    /**
     * Copies only the personal fields, so guid, consent state and role stay as they are.
     */
    fun copyFrom(borrower: CreditBorrower) {
        this.firstName = borrower.firstName
        this.lastName = borrower.lastName
        this.ssn = borrower.ssn
        this.dob = borrower.dob
    }

    /**
     * The result follows the mutable fields, so it changes after copyFrom or any setter.
     */
    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = result * 31 + firstName.hashCode()
        result = result * 31 + lastName.hashCode()
        result = result * 31 + ssn.hashCode()
        result = result * 31 + dob.hashCode()
        result = result * 31 + (authorizationState?.hashCode()
                ?: 0)
        result = result * 31 + borrowerType.hashCode()

        return result
    }
}
