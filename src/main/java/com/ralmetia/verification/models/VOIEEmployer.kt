/*
 * Holds one employer's income estimate as a Parcelable and copies it from a VOIEEmployerFragment
 * through gqlConverter.
 */
package com.ralmetia.verification.models

import app.fragments.VOIEEmployerFragment
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VOIEEmployer(
    val confidence: Int,
    val employerName: String?,
    val grossMonthlyIncome: Double
) : Parcelable {
    companion object {
        /**
         * Fields are copied one to one, and a null employerName stays null.
         */
        val gqlConverter: (VOIEEmployerFragment) -> VOIEEmployer = {
            VOIEEmployer(
                confidence = it.confidence,
                employerName = it.employerName,
                grossMonthlyIncome = it.grossMonthlyIncome
            )
        }
    }
}
