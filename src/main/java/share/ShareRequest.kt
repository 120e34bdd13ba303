/*
 * Carries one share flow's state between screens and decides which screen comes next. open settles
 * the type and create choice from permissions. It then shows ShareAppDialog while either is still
 * unset, or else starts the next activity with this request as an extra. writeToParcel and the
 * parcel constructor must keep the same field order, since each value is read back as a string by
 * position.
 */
package share

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.contacts3.ContactRef
import app.contacts3.ContactType
import com.ralmetia.contacts.controllers.PartnerFlowActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.share.controllers.ChooseContactActivity
import com.ralmetia.share.controllers.ShareActivity
import com.ralmetia.share.dialogs.ShareAppDialog
import app.auth.PermissionChecker

data class ShareRequest(
    val servicer:            ContactRef?     = null,
    var partner:             ContactRef?     = null,
    var shareType:           ShareType?      = null,
    var createNew:           Boolean?        = null,
    var email:               String          = "",
    var phone:               String          = "",
    var firstName:           String          = "",
    var lastName:            String          = "",
    val fromNewPartnerFlow:  Boolean         = false,
    var isNested:            Boolean         = false
): Parcelable {

    // every value travels as a string, in declaration order
    constructor(parcel: Parcel) : this(
        createServicer(parcel.readString()),
        createPartner(parcel.readString()),
        parcel.readString()?.let { fromServerKey(it) },
        parcel.readString()?.toBoolean(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()?.toBoolean() ?: false,
        parcel.readString()?.toBoolean() ?: false
    )

    /**
     * Parcelable creator, which the platform finds under the CREATOR name to rebuild requests from
     * an Intent.
     */
    companion object CREATOR : Parcelable.Creator<ShareRequest> {

        override fun createFromParcel(parcel: Parcel): ShareRequest = ShareRequest(parcel)

        override fun newArray(size: Int): Array<ShareRequest?> = arrayOfNulls(size)

        // A null guid yields a null reference, and the slot fixes the contact type, so servicer
        // and partner guids are not interchangeable.
        fun createServicer(guid:String?) = if (guid == null) null else ContactRef(ContactType.SERVICER, guid)
        fun createPartner(guid: String?) = if (guid == null) null else ContactRef(ContactType.PARTNER, guid)
        // Matches against key, the value writeToParcel stores, so an unknown key reads back as a
        // null type.
        fun fromServerKey(serverKey: String): ShareType? {
            for (shareType in ShareType.values()) {
                if (serverKey == shareType.key) {
                    return shareType
                }
            }
            return null
        }
    }

    /**
     * True when any of the four contact fields holds non-blank text; all blank, as with the empty
     * defaults, gives false.
     */
    private fun hasMissingFields() =  !firstName.isBlank() || !lastName.isBlank() || !email.isBlank() || !phone.isBlank()

    fun open(activity: SNAppCompatActivity, permissions: PermissionChecker, requestCode: Int? = null) {

        // Later checks override earlier ones: a PARTNER type without the cobrand permission still
        // ends as BORROWER below.
        if (permissions.isAppUser() || permissions.isPartner()) {
            shareType = ShareType.BORROWER
        }

        // Without allowCreatePartner, a partner share can only pick an existing contact.
        if (shareType == ShareType.PARTNER && !permissions.hasPermission("allowCreatePartner")) {
            createNew = false
        }

        if (!permissions.hasPermission("user_has_cobrand")) {
            shareType = ShareType.BORROWER
        }

        // show a dialog while the type or the create choice is still open
        if (shareType == null || createNew == null) {
            ShareAppDialog.newInstance(this).show(activity.supportFragmentManager, "SHARE_REQUEST")
            return
        }

        // The first match wins. For example, createNew false with all fields blank goes to
        // ChooseContactActivity, but the same request opened from ChooseContactActivity goes to
        // ShareActivity and does not reopen it.
        val klass = when {
            createNew == false && !hasMissingFields() && activity !is ChooseContactActivity -> ChooseContactActivity::class.java
            createNew == true && shareType == ShareType.PARTNER -> PartnerFlowActivity::class.java
            else -> ShareActivity::class.java
        }

        val intent = Intent(activity, klass)
        // Receivers read the request back under SHARE_EXTRA.
        intent.putExtra("SHARE_EXTRA", this)

        // Without a request code, the caller gets no result back.
        if (requestCode == null) {
            activity.startActivity(intent)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null guids, type and createNew are written as null strings and read back as null.
        parcel.writeString(servicer?.guid)
        parcel.writeString(partner?.guid)
        parcel.writeString(shareType?.key)
        parcel.writeString(createNew?.toString())
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(fromNewPartnerFlow.toString())
        parcel.writeString(isNested.toString())
    }

    override fun describeContents(): Int = 0

    /** Set once the user picked the share type in the share dialog rather than the caller. */
    @get:JvmName("nested")
    @set:JvmName("nested")
    var nested: Boolean
        get() = isNested
        set(value) {
            // nested and isNested share this one value, and it is the one that is parceled.
            isNested = value
        }

    /** Shares as far as the request is complete: opens the next screen of the share flow. */
    fun share(activity: SNAppCompatActivity, permissions: PermissionChecker) = open(activity, permissions)
}
