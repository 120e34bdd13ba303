/*
 * Holds a borrower's name and phone number in Parcelable form and builds it from four source types
 * through converter lambdas in the companion. Only the two fragment-based converters are exposed;
 * the LoanBorrower and LoanApp mappings stay private.
 */
package com.ralmetia.verification.models

import app.fragments.VOIELoanAppBorrowerFragment
import app.fragments.VOIELoanBorrowerFragment
import android.os.Parcelable
import app.json2.DateParser
import kotlinx.android.parcel.Parcelize
import app.loan.LoanApp
import app.loan.LoanBorrower

@Parcelize
data class VOIEBorrower(
    val firstName: String,
    val lastName: String,
    val phone: String,
    private val guid: String = ""
) : Parcelable {
    /**
     * Trimming removes the joining space when one part is empty, so first name "Jo" and last name
     * "" give "Jo".
     */
    val fullName get() = (firstName + " " + lastName).trim()

    companion object {
        private val fromLoanBorrower: (LoanBorrower) -> VOIEBorrower = {
            VOIEBorrower(
                firstName = it.firstName,
                lastName = it.lastName,
                phone = it.getPhone(),
                guid = it.loanBorrowerGuid
            )
        }
        // DateParser splits the single display name into first and last names, and no guid is
        // passed, so it stays at its empty default.
        private val fromLoanApp: (LoanApp) -> VOIEBorrower = {
            VOIEBorrower(
                firstName = DateParser.firstName(it.displayName),
                lastName = DateParser.lastName(it.displayName),
                phone = it.formattedPhone
            )
        }
        // Null names become empty strings, and the phone falls back from cell to home to work,
        // ending as an empty string when all three are null.
        private val fromUserLoanAppFragment: (VOIELoanAppBorrowerFragment) -> VOIEBorrower = {
            VOIEBorrower(
                firstName = it.first_name ?: "",
                lastName = it.last_name ?: "",
                phone = it.cell_phone ?: it.home_phone ?: it.work_phone ?: ""
            )
        }
        // Uses the same mapping as the loan-app fragment converter, applied to the loan fragment
        // type.
        private val fromLoanFragment: (VOIELoanBorrowerFragment) -> VOIEBorrower = {
            VOIEBorrower(
                firstName = it.first_name ?: "",
                lastName = it.last_name ?: "",
                phone = it.cell_phone ?: it.home_phone ?: it.work_phone ?: ""
            )
        }
        // These getters hand out the private lambdas, so callers can pass them as functions, for
        // example to map a list.
        val fromLoanFragmentConverter get() = fromLoanFragment
        val fromUserLoanAppFragmentConverter get() = fromUserLoanAppFragment
    }
}
