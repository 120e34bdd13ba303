package app.contacts3

import android.net.Uri
import app.loan.LoanBorrower
import text.StringUtils

/**
 * Identifies a contact by kind plus two optional keys; either key may be null, and API parsers
 * store an empty string instead of null when the guid is missing.
 */
data class ContactRef(
        val type: ActionOption,
        val guid: String?,
        val id: String?
)
{
    /**
     * Writes the enum name rather than the enum, so the map holds only strings and nulls.
     */
    fun toMap() = mapOf("type" to type.name, "guid" to guid, "id" to id)
}

/**
 * Unified Contact definition for a single hierarchy. Contact defines all contacts required in app
 */

sealed class Contact(
        open val ref: ContactRef
)
{
    /**
     * Subclasses add their own entries to this base map; on a key clash the right-hand map wins.
     */
    open fun toMap(): Map<String, Any?> = mapOf("ref" to ref.toMap())

    companion object
    {
        // Shorthand for the Java class of a contact subtype, e.g. t<LoContact>() gives
        // LoContact::class.java.
        inline fun<reified T: Contact> t() = T::class.java
    }

    // a value that can be written out as a map
    interface Mappable
    {
        fun toMap(): Map<String, Any?>
    }

    /**
     * a contact from a Hermes team
     */
    data class HermesContact(
            override val ref: ContactRef,
            val imgUrl: String,             // profile_img_url
            val name: String,               // name
            val lastName: String,           // last_name
            val phone: String,              // unformatted_phone
            val email: String,              // email
            val title: String?,             // title
            val lastActivityAt: String,     // last_activity_at
            val formattedPhone: String,     // phone
            val formattedCell: String       // cell_phone
    )
        : Contact(ref)
    {
        /**
         * The office phone is preferred; the cell number is used only when the office phone is an
         * empty string.
         */
        val formattedPrimaryPhone: String
            get() = if (formattedPhone.isEmpty()) formattedCell else formattedPhone

        /**
         * The "type" entry here repeats the one already nested under "ref". "cell" and
         * "formattedCell" carry the same value, and so do "firstName" and "name".
         */
        override fun toMap() = super.toMap() + mapOf(
                "last_activity_at" to lastActivityAt,
                "imgUrl"           to imgUrl,
                "title"            to title,
                "name"             to name,
                "email"            to email,
                "lastName"         to lastName,
                "phone"            to phone,
                "cell"             to formattedCell,
                "formattedPhone"   to formattedPhone,
                "formattedCell"    to formattedCell,
                "type"             to ref.type.name,
                "firstName"        to name
        )
    }

    /**
     * the loan officer (servicer) of the borrower
     */
    data class LoContact(
            override val ref: ContactRef,
            val imgUrl: String,
            val name: String,               // servicerName
            val lastName: String,           // servicerLastName
            val phone: String,              // servicerUnformattedPhone
            val email: String,              // servicerEmail
            val title: String,              // servicerTitle
            val officePhone: String,        // servicerOfficeUnformattedPhone
            val website: String,            // servicerWebsite
            val license: String,            // servicerLicense
            val address: String,            // servicerFormattedAddress
            val headerImgUrl: String,       // headerImgUrl
            val bio: String,                // servicerMsg
            val enrollmentStatus: String,   //enrollmentStatus
            val shortUrl: String,           //shortUrl
            val isPrimaryContact: Boolean = false,  //isPrimaryContact
            val displayShareButton: Boolean,//display_share_button
            val hasCobrand: Boolean = false,
            val shortUrlId: String,         // id in short url object
            val company: String             // string["effectiveCompanyName"]
    )

        : Contact(ref)
    {
        /**
         * The servicer guid is written a second time under its own key, next to the copy nested in
         * "ref".
         */
        override fun toMap() = super.toMap() + mapOf(
                "associated_servicer_guid"     to ref.guid,
                "associated_servicer_shrt_url" to shortUrl,
                "imgUrl"                       to imgUrl,
                "servicerName"                 to name,
                "servicerLastName"             to lastName,
                "servicerEmail"                to email,
                "servicerUnformattedPhone"     to phone,
                "servicerTitle"                to title,
                "servicerFormattedAddress"     to address,
                "servicerOfficeUnformattedPhone" to officePhone,
                "servicerLicense"              to license,
                "servicerWebsite"              to website
        )

    }


    /**
     * The borrower stays null when the JSON has no "borrower" object.
     */
    data class BorrowerContact(
            override val ref: ContactRef,   // contact_guid
            val coBorrower: Boolean,        // is_co_borrower
            val borrower: LoanBorrower?     // borrower
    )
        : Contact(ref)

    /**
     * Special contact: the user associated with the current loan application.
     */
    data class AppUserContact(
        val lastName: String,
        val guid: String?, // guid or id
        val phone: String,
        val title: String?,
        val email: String?,
        /**
         * the descriptive relationship between AppUserContact and the contact
         */
        val formattedRole: String
    ) : Contact(ContactRef(ActionOption.APP_USER, guid, guid))
    {
        /**
         * Both source kinds map to the role "Broker". The Hermes phone falls back from the office
         * number to the cell number.
         */
        private constructor(contact: HermesContact)
            : this(
                lastName = contact.lastName,
                guid = contact.ref.guid,
                phone = contact.formattedPrimaryPhone,
                title = contact.title,
                email = contact.email,
                formattedRole = "Broker"
            )

        /**
         * This uses the unformatted phone, while the Hermes constructor uses a formatted one.
         */
        private constructor(contact: LoContact)
            : this(
                lastName = contact.lastName,
                guid = contact.ref.guid,
                phone = contact.phone,
                title = contact.title,
                email = contact.email,
                formattedRole = "Broker"
            )

        /**
         * The last name and guid are each written under two keys, so readers of either key keep
         * working.
         */
        override fun toMap() = super.toMap() +  mapOf(
            "lastName"         to lastName,
            "last_name"        to lastName,
            "guid"             to guid,
            "title"            to title,
            "formatted_phone"  to phone,
            "formattedRole"    to formattedRole,
            "email"            to email,
            "associated_servicer_guid" to guid
        )

        companion object
        {
            // This is a placeholder user with no guid. Its role "Broker Default" lets it be told
            // apart from a real "Broker".
            fun zzzDefault() = AppUserContact(
                lastName = "",
                guid = null,
                phone = "",
                title = "",
                email = null,
                formattedRole = "Broker Default"
            )

            /**
             * Transform the app user's contact info from the borrower's contact info.
             */
            fun fromSource(contact: Contact?): AppUserContact?
            {
                // Only Hermes and loan-officer contacts can become the app user. Every other kind,
                // and null, gives null.
                return when(contact)
                {
                    is HermesContact -> AppUserContact(contact)
                    is LoContact -> AppUserContact(contact)
                    else -> null
                }
            }
        }
    }
    /**
     * servicings to Contacts and data source
     */
    data class PartnerContact(
            override val ref: ContactRef,
            val title: String,                  // title
            val firstName: String,              // name
            val lastName: String,               // last_name
            val phone: String,                  // formatted_phone
            val unformattedPhone: String,       // unformatted_phone
            val phoneOffice: String,            // formatted_office_phone
            val unformattedOfficePhone: String, // unformatted_office_phone
            val email: String,                  // email
            val website: String,                // website
            val bio: String,                    // bio
            val license: String,                // license
            val profileImgUrl: String,          // profile_img_url
            val headerImgUrl: String,           // header_img_url
            val street1: String,                // street1
            val street2: String,                // street2
            val city: String,                   // city
            val state: String,                  // state
            val zip: String,                    // zip

            val isPrimaryPartner: Boolean, // primaryContact

            val displayShareButton : Boolean, // display_share_button
            val activationCodeShortUrl: String, // shortUrl
            val activationCodeId: String,        // id
            val formattedAddress: String,       // formattedAddress
            val enrollmentStatus: String,

            // push notification settings
            val sendInstallNotifications: Boolean,
            val emailMilestoneProgress: Boolean,
            val pushMilestoneProgress: Boolean,
            val pushDocumentUploadNotification: Boolean,

        val ownerServicerContact: ContactRef,

        val company: String
    )
        : Contact(ref)
    {
        // Unlike the other contacts, this map does not start from super.toMap(), so there is no
        // "ref" entry and "type" is written directly. The owning servicer is nested under
        // "servicer".
        override fun toMap() = æArrayMapof(
            "title"                      to title,
            "name"                       to firstName,
            "last_name"                  to lastName,
            "formatted_phone"            to phone,
            "unformatted_phone"          to unformattedPhone,
            "formatted_office_phone"     to phoneOffice,
            "unformatted_office_phone"   to unformattedOfficePhone,
            "email"                      to email,
            "website"                    to website,
            "bio"                        to bio,
            "license"                    to license,
            "profile_img_url"            to profileImgUrl,
            "header_img_url"             to headerImgUrl,

            "street1"                   to street1,
            "street2"                   to street2,
            "city"                      to city,
            "state"                     to state,
            "zip"                       to zip,

            "isPrimaryPartner"          to isPrimaryPartner,
            "displayShareButton"        to displayShareButton,
            "activationCodeShortUrl"    to activationCodeShortUrl,
            "activationCodeId"          to activationCodeId,
            "formattedAddress"          to formattedAddress,
            "type"                      to ActionOption.PARTNER.name,
            "enrollmentStatus"          to enrollmentStatus,

            "sendInstallNotifications"  to sendInstallNotifications,
            "emailMilestoneProgress"    to emailMilestoneProgress,
            "pushMilestoneProgress"     to pushMilestoneProgress,
            "pushDocumentUploadNotification" to pushDocumentUploadNotification,
            "servicer"                  to ownerServicerContact.toMap()
        )
    }


    /**
     * prospecting potential homebuyers
     */
    data class ProspectContact(
        override val ref: ContactRef,
        val firstName: String,
        val lastName: String,
        val userEmail: String,
        val phone: String,
        val imgUrl: String,
        val title: String,
        val createdAt: String
        )
        : Contact(ref)
    {
        override fun toMap() = super.toMap() + mapOf(
            "firstName"    to firstName,
            "lastName"     to lastName,
            "guid"         to ref.guid,
            "userEmail"    to userEmail,
            "phone"        to phone,
            "imgUrl"       to imgUrl,
            "title"        to title,
            "createdAt"    to createdAt
        )
   }

    /**
     * data-source of phone-contacts for Contact
     */
    data class PhoneContact(
        val refId: Long,
        val displayName: String,
        val thumbnail: Uri,
        val emailAddress: List<String>,
        val phoneNos: List<String>
    )
    {
        /**
         * The thumbnail is written as a string so that fromMap can parse it back.
         */
        fun toMap() = mapOf(
                "refId" to refId, "displayName" to displayName,
                "thumbnail" to thumbnail.toString(),
                "emailAddress" to emailAddress,
                "phoneNos" to phoneNos
        )

        // the most relevant detail to display, if any
        fun getImportantInfo(): String?
        {
            // A phone number is preferred and only the first one is used, formatted for display.
            // The first email is the fallback, and null means there is nothing to show.
            return if (phoneNos.isNotEmpty()) {
                StringUtils.formatPhoneNumber(phoneNos[0])
            } else if (emailAddress.size > 0) {
                emailAddress[0]
            } else {
                null
            }
        }

        companion object
        {
            // Missing or mistyped entries fall back to a refId of -1, empty text and empty lists,
            // so this never throws on a bad type. A map read back from storage may give refId as
            // an Int, which does not match Long and becomes -1.
            fun fromMap(map: Map<String,Any>) = PhoneContact(
                    refId = map["refId"] as? Long ?: -1,
                    displayName = map["displayName"] as? String ?: "",
                    thumbnail = Uri.parse(map["thumbnail"] as? String ?: ""),
                    emailAddress = map["emailAddress"] as? kotlin.collections.List<String> ?: emptyArrayList(),
                    phoneNos = map["phoneNos"] as? kotlin.collections.List<String> ?: emptyArrayList()
            )
        }
    }
}
