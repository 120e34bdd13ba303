/*
 * Identifies a contact by type and guid, plus an id that defaults to the guid, and can be written
 * to and read from a Parcel. Equality and hashing use only type and guid, so refs differing only
 * in id are equal.
 */
package app.contacts3

import android.os.Parcel
import android.os.Parcelable
import app.json2.findByCodeOrDefault

class ContactRef(
    val contactType: ContactType,
    val guid: String = "",
    id: String? = guid
) : Parcelable {
    /**
     * A null or blank id argument falls back to guid, so ContactRef(t, "g", null).id is "g".
     */
    val id: String =  if (id.isNullOrBlank()) guid else id


    constructor(parcel: Parcel) : this(
        parcel.readInt().findByCodeOrDefault(ContactType.APP_USER),
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun equals(other: Any?): Boolean {
        if (other !is ContactRef) return false
        return other.guid == this.guid && other.contactType == contactType
    }

    override fun hashCode() = (31 * contactType.hashCode()) + guid.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order of type code, guid and id must match the reads in the Parcel
        // constructor.
        parcel.writeInt(contactType.id)
        parcel.writeString(guid)
        parcel.writeString(id)
    }

    override fun describeContents() = 0

    fun toMap() = mapOf("type" to contactType.name, "guid" to guid, "id" to id)

    companion object CREATOR : Parcelable.Creator<ContactRef> {

        /**FactoryMethod*/
        override fun createFromParcel(parcel: Parcel) = ContactRef(parcel)

        /**FactoryMethod*/
        override fun newArray(size: Int): Array<ContactRef?> = arrayOfNulls(size)
    }
}
