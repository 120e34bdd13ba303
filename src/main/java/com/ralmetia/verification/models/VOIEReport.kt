/*
 * Holds a verification report and its employers, converted from a GraphQL fragment. It is written
 * to a Parcel as the report id, then an employer count, then each employer's fields in turn.
 */
package com.ralmetia.verification.models

import android.os.Parcel
import android.os.Parcelable
import app.fragments.VOIEReportFragment
import kotlinx.parcelize.parcelableCreator

data class VOIEReport(
    val reportId: String,
    val employers: List<VOIEEmployer>
) : Parcelable {
    companion object {
        val gqlConverter: (VOIEReportFragment) -> VOIEReport = {
            VOIEReport(
                reportId = it.reportId,
                employers = it.employers.map { VOIEEmployer.gqlConverter(it.fragments.vOIEEmployerFragment) }
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VOIEReport> = object : Parcelable.Creator<VOIEReport> {
            override fun createFromParcel(parcel: Parcel): VOIEReport {
                // Reads the count, then that many employers through the creator parcelableCreator
                // gives for VOIEEmployer; a count of 2 reads two employers in order, and 0 gives
                // an empty list.
                return VOIEReport(
                    reportId = parcel.readString()!!,
                    employers = parcel.readInt()
                        .let { length -> List(length) { parcelableCreator<VOIEEmployer>().createFromParcel(parcel) } }
                )
            }

            override fun newArray(size: Int): Array<VOIEReport?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(reportId)
        // The size comes before the items so createFromParcel knows how many employers to read.
        out.writeInt(employers.size)
        employers.forEach { it.writeToParcel(out, flags) }
    }
}
