/*
 * Holds one verification order, built from a GraphQL fragment and passed between Android
 * components as a Parcelable. gqlConverter is the entry point and also converts the nested report
 * fragment. writeToParcel and CREATOR must list fields in exactly the same order. An int flag
 * before the report tells the reader whether report data follows.
 */
package com.ralmetia.verification.models

import android.os.Parcel
import android.os.Parcelable
import app.fragments.VoieOrderFragment
import java.util.Date

data class VOIEOrder(
    val guid: String,
    val loanDocGuid: String?,
    val isRefreshing: Boolean,
    val orderType: String,
    val report: VOIEReport?,
    val reportApproved: Boolean,
    val reportReady: Boolean,
    val reportReadyAt: Date?,
    val reportRefreshedAt: Date?,
    val updatedAt: Date
) : Parcelable {
    /** reportApproved under the name the VOIE screens read. */
    val isReportApproved: Boolean get() = reportApproved

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VOIEOrder> = object : Parcelable.Creator<VOIEOrder> {
            override fun createFromParcel(parcel: Parcel): VOIEOrder {
                // Reads fields in the order writeToParcel wrote them; guid and orderType are
                // forced non-null, so a null in either slot throws a NullPointerException.
                return VOIEOrder(
                    guid = parcel.readString()!!,
                    loanDocGuid = parcel.readString(),
                    isRefreshing = parcel.readInt() != 0,
                    orderType = parcel.readString()!!,
                    report = when (parcel.readInt() != 0) {
                        // A flag of 1 means the report's fields were written inline with no class
                        // name, so they are read straight through VOIEReport.CREATOR.
                        true -> VOIEReport.CREATOR.createFromParcel(parcel)
                        else -> null
                    },
                    reportApproved = parcel.readInt() != 0,
                    reportReady = parcel.readInt() != 0,
                    reportReadyAt = parcel.readSerializable() as Date?,
                    reportRefreshedAt = parcel.readSerializable() as Date?,
                    updatedAt = parcel.readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<VOIEOrder?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null at report, fragments or vOIEReportFragment leaves report null instead of failing.
         */
        val gqlConverter: (VoieOrderFragment) -> VOIEOrder = { gql ->
            VOIEOrder(
                guid = gql.guid,
                loanDocGuid = gql.loanDocGuid,
                isRefreshing = gql.isRefreshing,
                orderType = gql.orderType,
                report = gql.report?.fragments?.vOIEReportFragment?.let { VOIEReport.gqlConverter(it) },
                reportApproved = gql.reportApproved,
                reportReady = gql.reportReady,
                reportReadyAt = gql.reportReadyAt,
                reportRefreshedAt = gql.reportRefreshedAt,
                updatedAt = gql.updatedAt
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(guid)
        out.writeString(loanDocGuid)
        out.writeInt(if (isRefreshing) 1 else 0)
        out.writeString(orderType)
        // Writes 1 and then the report's fields, or only 0 when report is null; createFromParcel
        // reads this flag at the same spot.
        report?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeInt(if (reportApproved) 1 else 0)
        out.writeInt(if (reportReady) 1 else 0)
        // Dates use Java serialization; a null date is written as null and read back as null.
        out.writeSerializable(reportReadyAt)
        out.writeSerializable(reportRefreshedAt)
        out.writeSerializable(updatedAt)
    }
}
