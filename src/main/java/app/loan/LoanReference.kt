/*
 * Refers to a loan entity by its type and guid and passes that reference between Android
 * components as a Parcelable. A separate id may be given, but resolvedId uses the guid whenever
 * that id is null or blank. The parcel stores the type code, the guid and resolvedId in that
 * order, and the parcel constructor reads them back in the same order.
 */
package app.loan

import android.os.Parcel
import android.os.Parcelable
import app.json2.findByCodeOrDefault

class LoanReference(
    val loanType: LoanEntityType,
    val guid: String = "",
    id: String? = guid
) : Parcelable {
    /**
     * For example, an id of "  " with a guid of "g1" gives a resolvedId of "g1".
     */
    val resolvedId = if (id.isNullOrBlank()) {
        guid
    } else {
        id
    }

    /**
     * Reads fields in the order writeToParcel writes them. A type code passes through
     * findByCodeOrDefault with LOAN as the default, and a null guid becomes "".
     */
    constructor(parcel: Parcel) : this(parcel.readInt().findByCodeOrDefault(
            LoanEntityType.LOAN
                                                          ),
            parcel.readString() ?: "",
            parcel.readString()
    )

    fun hasGuid(): Boolean {
        return guid.isBlank().not()
    }

    /**
     * Equality ignores resolvedId, so two references with the same type and guid are equal even
     * when their ids differ; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        return other is LoanReference && other.guid == this.guid && other.loanType == this.loanType
    }

    override fun hashCode(): Int {
        var result = loanType.hashCode()
        result = 31 * result + guid.hashCode()
        return result
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(loanType.id)
        parcel.writeString(guid)
        parcel.writeString(resolvedId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoanReference> {
        override fun createFromParcel(parcel: Parcel): LoanReference {
            return LoanReference(parcel)
        }

        override fun newArray(size: Int): Array<LoanReference?> {
            return arrayOfNulls(size)
        }
    }
}
