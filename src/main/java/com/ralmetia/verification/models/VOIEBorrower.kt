package com.ralmetia.verification.models

import app.fragments.LoanAppBorrowerFragment
import app.fragments.LoanBorrowerFragment3
import android.os.Parcelable
import app.contacts3.UserInfo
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
     * Trimmed so a missing first or last name gives no stray space, e.g. "" and "Lee" give "Lee".
     */
    val fullName get() = (firstName + " " + lastName).trim()

    companion object {
        private val fromLoanBorrower: (LoanBorrower) -> VOIEBorrower = {
            VOIEBorrower(
                firstName = it.firstName,
                lastName = it.lastName,
                phone = it.phone,
                guid = it.loanBorrowerGuid
            )
        }
        private val fromAppUser: (UserInfo.AppUser) -> VOIEBorrower = {
            VOIEBorrower(
                firstName = it.firstName,
                lastName = it.lastName,
                phone = it.phone,
                guid = it.user.guid
            )
        }
        // Names are split from a single display name, and no guid is set, so it stays empty.
        private val fromLoanApp: (LoanApp) -> VOIEBorrower = {
            VOIEBorrower(
                firstName = md.extractFirstName(it.getDisplayName2()),
                lastName = md.extractLastName(it.getDisplayName2()),
                phone = it.getFormattedPhone()
            )
        }
        private val fromUserLoanAppFragment: (LoanAppBorrowerFragment) -> VOIEBorrower = {
            VOIEBorrower(
                firstName = it.firstName ?: "",
                lastName = it.lastName ?: "",
                phone = it.cellPhone ?: it.homePhone ?: it.workPhone ?: ""
            )
        }
        private val fromLoanFragment: (LoanBorrowerFragment3) -> VOIEBorrower = {
            VOIEBorrower(
                firstName = it.firstName ?: "",
                lastName = it.lastName ?: "",
                phone = it.cellPhone ?: it.homePhone ?: it.workPhone ?: ""
            )
        }
        // Only these two converters are exposed; the rest are private to this object.
        val fromLoanFragmentConverter get() = fromLoanFragment
        val fromUserLoanAppFragmentConverter get() = fromUserLoanAppFragment
    }
}
