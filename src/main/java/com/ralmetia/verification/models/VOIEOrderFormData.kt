/*
 * Carries the contact, identity and address fields of a verification order form, filled from a
 * GraphQL fragment and passed between Android components as a Parcelable. Every field is a
 * nullable String, so gqlConverter copies them one to one, and the parcel stores each with
 * writeString, which keeps nulls.
 */
package com.ralmetia.verification.models

import android.os.Parcel
import android.os.Parcelable
import app.fragments.VOIEOrderFormDataFragment

data class VOIEOrderFormData(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val ssn: String?,
    val dob: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val zip: String?
) : Parcelable {
    companion object {
        /**
         * A plain field-for-field copy; a null in the fragment stays null here.
         */
        val gqlConverter: (VOIEOrderFormDataFragment) -> VOIEOrderFormData = {
            VOIEOrderFormData(
                email = it.email,
                firstName = it.firstName,
                lastName = it.lastName,
                phone = it.phone,
                ssn = it.ssn,
                dob = it.dob,
                street1 = it.street1,
                street2 = it.street2,
                city = it.city,
                state = it.state,
                zip = it.zip
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VOIEOrderFormData> = object : Parcelable.Creator<VOIEOrderFormData> {
            override fun createFromParcel(parcel: Parcel): VOIEOrderFormData {
                // Reads the eleven strings in the exact order writeToParcel writes them. Every
                // slot has the same type, so swapping two reads or writes would not fail but would
                // silently put values in the wrong fields.
                return VOIEOrderFormData(
                    email = parcel.readString(),
                    firstName = parcel.readString(),
                    lastName = parcel.readString(),
                    phone = parcel.readString(),
                    ssn = parcel.readString(),
                    dob = parcel.readString(),
                    street1 = parcel.readString(),
                    street2 = parcel.readString(),
                    city = parcel.readString(),
                    state = parcel.readString(),
                    zip = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VOIEOrderFormData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns zero because the fields are only strings and hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(phone)
        out.writeString(ssn)
        out.writeString(dob)
        out.writeString(street1)
        out.writeString(street2)
        out.writeString(city)
        out.writeString(state)
        out.writeString(zip)
    }
}
