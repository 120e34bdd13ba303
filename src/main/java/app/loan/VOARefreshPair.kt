/*
 * Carries two optional loan references between Android components through a Parcel. The parcel
 * constructor reads them in the order writeToParcel writes them, loanAppId first and then loanId,
 * so changing the order on only one side would swap the two values.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable

data class VOARefreshPair(
        val loanAppId : LoanReference? = null,
        val loanId : LoanReference? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(LoanReference::class.java.classLoader),
            parcel.readParcelable(LoanReference::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(loanAppId, flags)
        parcel.writeParcelable(loanId, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VOARefreshPair> {
        override fun createFromParcel(parcel: Parcel): VOARefreshPair = VOARefreshPair(parcel)

        /**
         * Returns an array of nulls sized for the platform to fill.
         */
        override fun newArray(size: Int): Array<VOARefreshPair?> = arrayOfNulls(size)
    }
}
