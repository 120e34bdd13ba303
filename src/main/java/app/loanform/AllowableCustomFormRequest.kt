/*
 * Holds a form type and button label pair that can be built from JSON, from an
 * AllowableCustomFormRequestsFragment, or restored from an Android Parcel, and can be turned into
 * a map. writeToParcel writes formType then buttonLabel, and the Parcel constructor reads them
 * back in that same order, so the two must change together.
 */
package app.loanform

import android.os.Parcel
import android.os.Parcelable

import app.fragments.AllowableCustomFormRequestsFragment

import org.json.JSONObject

data class AllowableCustomFormRequest(val formType: String, val buttonLabel: String): Parcelable {

    /**
     * A null string read from the parcel becomes an empty string, so both properties stay
     * non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    /**
     * Uses the same keys that FROM_JSON reads.
     */
    fun toMap(): Map<String, Any> {
        return mapOf("form_type" to formType, "button_label" to buttonLabel)
    }

    companion object CREATOR : Parcelable.Creator<AllowableCustomFormRequest> {
        /**
         * Missing JSON keys fall back to whatever optString returns for absent values.
         */
        val FROM_JSON: (JSONObject) -> AllowableCustomFormRequest = { AllowableCustomFormRequest(
            it.optString("form_type"),
            it.optString("button_label")
        ) }

        /**
         * The type string comes from the name of the fragment's form_type.
         */
        val FROM_DATA: (AllowableCustomFormRequestsFragment) -> AllowableCustomFormRequest = { AllowableCustomFormRequest(
            it.form_type.name, it.button_label) }

        override fun createFromParcel(parcel: Parcel): AllowableCustomFormRequest {
            return AllowableCustomFormRequest(parcel)
        }

        override fun newArray(size: Int): Array<AllowableCustomFormRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formType)
        parcel.writeString(buttonLabel)
    }

    override fun describeContents(): Int {
        return 0
    }
}
