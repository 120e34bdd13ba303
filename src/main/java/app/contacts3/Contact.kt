/*
 * Models each kind of contact the app shows as a subclass of one sealed Contact. Every subclass
 * maps its own fields onto a shared set of names, phones and a primary phone, and writes itself to
 * a flat map through toMap, which toJsonString turns into JSON text. Contact.getParser picks the
 * JSON reader for a ContactType. The readers and query mappers at the end of the file build
 * AppUserContact, ExternalContact and AssignmentContact from JSON objects or query nodes, turning
 * missing text into empty strings. Most subclasses build phoneNumbers by dropping entries whose
 * digitsOnly() form is blank, and pick primaryPhone by checking fields in a fixed order;
 * AssignmentContact, LoContact and PartnerContact can also cross a Parcel.
 */
package app.contacts3

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import app.json.jsonRequestConverter
import app.json.jsonResponseConverter
import app.json.mapToJsonString
import app.json2.digitsOnly
import app.json2.firstWord
import app.json2.formatPhoneNumber
import app.json2.getLastWord
import app.json2.toJsonArray
import app.loan.Folder
import app.loan.LoanAppInfo
import app.loan.LoanBorrower
import app.loan.LoanInfo
import app.loan.LoanReference
import app.loan.Loan
import com.ralmetia.loans.client.s__27013.R
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import app.fragments.LoanAppUserFragment
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.optBoolean
import app.json2.optObjectList
import app.json2.optString
import app.json2.optStringOr
import app.loan.LoanEntityType
import app.loan.parseOptionalField
import unnamed.AppUsersQuery
import unnamed.LoanApp
import unnamed.GetRecentContactsQuery

/**
 * The base contact information.
 */
sealed class Contact {
    /**
     * Each subclass supplies the typed reference. DividerContact and PhoneContact derive it from
     * their own fields, and the other subclasses take it as a constructor argument.
     */
    abstract val contactID: ContactRef
    /** The same reference under the name most screens read. */
    open val contactId: ContactRef get() = contactID
    /**
     * Some subclasses store the name parts directly, while others derive them: AppUserContact from
     * name, PhoneContact from displayName and BorrowerContact from its LoanBorrower.
     */
    abstract val firstName: String
    abstract val lastName: String
    /**
     * True only for DividerContact, so callers can tell placeholder rows from people without a
     * type check.
     */
    val isDivider: Boolean
        get() = this is DividerContact

    /**
     * Key names differ by subclass, for example guid against contact_guid and name against
     * first_name, so a map can only be read by code that knows which concrete type wrote it.
     */
    abstract fun toMap(): Map<String, Any?>

    /**
     * Some subclasses trim the joined names and some do not. In ExternalContact, name "Ann" with
     * an empty last name gives "Ann " with a trailing space, while LoContact gives "Ann".
     */
    abstract val fullName: String

    abstract val unformattedPhone: String

    abstract val profileImgUrl: String

    abstract val email: String

    abstract val title: String

    /**
     * Open so a subclass can present the title differently. By default it returns the raw title,
     * which can be a marker string such as "res:borrower" or "res:client".
     */
    open val displayTitle: String
        get() = title

    /**
     * Empty for DividerContact, AssignmentContact, ProspectContact, BorrowerContact, LoContact,
     * PartnerContact and PhoneContact, which do not carry an activity time.
     */
    abstract val lastActivity: String
    /**
     * Being a set, two fields holding the same string count once. AssignmentContact and
     * TeamMemberContact keep their single phone even when it is empty; most other subclasses drop
     * entries whose digitsOnly() form is blank.
     */
    abstract val phoneNumbers: Set<String>
    /**
     * Uses PhoneNumberUtils.compare rather than string equality, so separators such as spaces or
     * dashes do not stop a match. It returns false when phoneNumbers is empty, as it always is for
     * DividerContact.
     */
    fun matchesPhoneNumber(phoneNumber: String): Boolean {
        return phoneNumbers.any {
            PhoneNumberUtils.compare(it, phoneNumber)
        }
    }

    /**
     * Most subclasses return the first field whose digitsOnly() form is not blank, checking in a
     * fixed order, and return an empty string when none qualifies. AssignmentContact, PhoneContact
     * and TeamMemberContact return their single phone as it is.
     */
    abstract val primaryPhone: String
    /**
     * The JSON keys are exactly the keys of the subclass's toMap, so the same contact type is
     * needed to read the text back.
     */
    fun toJsonString(): String {
        return this.toMap().mapToJsonString()
    }

    // a value that can be written out as a map
    interface Mappable {
        fun toMap(): Map<String, Any?>
    }

    companion object {
        /**
         * Returns the Java class of a Contact subtype. For example, t<LoContact>() gives
         * LoContact::class.java; because T is reified, the type is given without a class argument.
         */
        inline fun <reified T : Contact> t() = T::class.java

        /**
         * The when has no else branch, so a new ContactType value will not compile until it is
         * mapped here. Each entry returns the concrete subclass's parser; for example, SERVICER
         * gives LoContact.jsonParser.
         */
        fun getParser(type: ContactType): (JSONObject) -> Contact {
            return when (type) {
                ContactType.APP_USER -> AppUserContact.jsonParser
                ContactType.SERVICER -> LoContact.jsonParser
                ContactType.PARTNER -> PartnerContact.jsonParser
                ContactType.PHONE_CONTACT -> PhoneContact.jsonParser
                ContactType.BORROWER -> BorrowerContact.jsonParser
                ContactType.EXTERNAL -> ExternalContact.jsonParser
                ContactType.HERMES -> HermesContact.jsonParser
                ContactType.PROSPECT -> ProspectContact.jsonParser
                ContactType.TEAM_MEMBER -> TeamMemberContact.jsonParser
            }
        }
    }

    /**
     * A placeholder row with no person data: every text field is empty and phoneNumbers is empty,
     * so matchesPhoneNumber is always false. Only contactID and stringResId change with
     * contactType. This is not a data class, so two dividers are equal only when they are the same
     * object.
     */
    class DividerContact(contactType: ContactType) : Contact() {

        override val lastName: String
            get() = ""
        override val fullName: String
            get() = "$firstName $lastName".trim()

        override val unformattedPhone: String
            get() = ""

        override val profileImgUrl: String
            get() = ""

        override val email: String
            get() = ""
        override val title: String
            get() = ""

        override val firstName: String
            get() = ""

        /**
         * Heading text for each group. EXTERNAL, HERMES and TEAM_MEMBER all fall under the shared
         * "other" string.
         */
        val stringResId = when (contactType) {
            ContactType.APP_USER -> R.string.app_users
            ContactType.PARTNER -> R.string.partners
            ContactType.SERVICER -> R.string.servicers
            ContactType.BORROWER -> R.string.borrowers
            ContactType.PHONE_CONTACT -> R.string.phone_contacts
            ContactType.PROSPECT -> R.string.prospects
            ContactType.EXTERNAL,
            ContactType.HERMES,
            ContactType.TEAM_MEMBER -> R.string.other
        }

        /**
         * The guid joins a fixed prefix with contactType.id, so all dividers of one type share the
         * same guid.
         */
        override val contactID: ContactRef = ContactRef(contactType, "divider_+" + contactType.id)

        override val lastActivity: String = ""
        override val phoneNumbers: Set<String>
            get() = emptySet()
        /**
         * unformattedPhone is always empty here, so this always yields an empty string.
         */
        override val primaryPhone: String
            get() = if (!unformattedPhone.digitsOnly().isBlank()) unformattedPhone else ""

        /**
         * Writes only the id fields and an is_divider flag of true, and none of the empty person
         * fields.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "is_divider" to true
            )
        }
    }

    /**
     * firstName mirrors name. unformattedPhone is stored and written but takes no part in
     * phoneNumbers or primaryPhone, which use only phone and cellPhone.
     */
    data class ExternalContact(
        override val contactID: ContactRef,
        override val profileImgUrl: String,
        val name: String,
        override val lastName: String,
        override val unformattedPhone: String,
        override val email: String,
        override val title: String,
        override val lastActivity: String,
        val phone: String,
        val cellPhone: String
    ) : Contact() {

        override val firstName: String = name
        override val fullName: String
            get() = name + " " + lastName
        /**
         * With phone and cellPhone both "555-0100", the set holds one entry. A value whose
         * digitsOnly() form is blank is left out.
         */
        override val phoneNumbers: Set<String>
            get() = setOf(
                phone,
                cellPhone
            ).filterNot { it.digitsOnly().isBlank() }.toSet()
        /**
         * phone wins whenever its digitsOnly() form is not blank. cellPhone is used only when
         * phone fails that check, and the result is empty when both fail.
         */
        override val primaryPhone: String
            get() = when {
                !phone.digitsOnly().isBlank() -> phone
                !cellPhone.digitsOnly().isBlank() -> cellPhone
                else -> ""
            }

        /**
         * Uses the same key names that ExternalFromJson reads, such as name, last_name,
         * last_activity_at and cell_phone. The id part of contactID is not written.
         */
        override fun toMap(): Map<String, String> {
            return mapOf(
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "profile_img_url" to profileImgUrl,
                "name" to name,
                "last_name" to lastName,
                "unformatted_phone" to unformattedPhone,
                "email" to email,
                "title" to title,
                "phone" to phone,
                "last_activity_at" to lastActivity,
                "cell_phone" to cellPhone
            )
        }

        /**
         * jsonParser reads JSON objects and responseParser wraps it with jsonResponseConverter.
         * syncParser and webhookParser both map a LoanApp.AsContact query node.
         */
        companion object {
            val jsonParser: (JSONObject) -> ExternalContact = ExternalFromJson
            val responseParser = jsonResponseConverter(jsonParser)
            private var requestWriter = jsonRequestConverter(ExternalUserToMap)
            val syncParser = ExternalFromResponse
            val webhookParser = ExternalFromPartnerModel
        }
    }

    /**
     * A light contact used where only the ref, names, phone and email are needed. It can cross a
     * Parcel; profile image, title and last activity are always empty.
     */
    data class AssignmentContact(
        override val contactID: ContactRef,
        override val firstName: String,
        override val lastName: String,
        override val unformattedPhone: String,
        override val email: String
    ) : Contact(), Parcelable {

        override val profileImgUrl: String
            get() = ""
        override val title: String
            get() = ""
        override val lastActivity: String
            get() = ""
        /**
         * The trim keeps a lone name clean: first name "Ann" with an empty last name gives "Ann".
         */
        override val fullName: String
            get() = "$firstName $lastName".trim()
        /**
         * Unlike most subclasses, this keeps unformattedPhone even when it has no digits, so the
         * set can hold an empty string.
         */
        override val phoneNumbers: Set<String>
            get() = setOf(
                unformattedPhone
            )
        override val primaryPhone: String
            get() = unformattedPhone

        /**
         * Reads in exactly the order writeToParcel writes: ref, first name, last name, phone, then
         * email. Reordering either side shifts every field. A null string becomes empty, while a
         * null ref throws because of the !!.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(ContactRef::class.java.classLoader)!!,
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        /**
         * Writes the joined fullName under full_name rather than two name parts. ContactFromJson
         * reads full_name back and splits it into first and last names.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "contact_type" to contactID.contactType,
                "contact_guid" to contactID.guid,
                "full_name" to fullName,
                "phone" to unformattedPhone,
                "email" to email
            )
        }

        /**
         * Field order must stay in step with the Parcel constructor above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(contactID, flags)
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(unformattedPhone)
            parcel.writeString(email)
        }

        /**
         * No file descriptors are written, so the flags are 0.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR because Android rebuilds a Parcelable through a static CREATOR field of
         * its class. The same object also holds the JSON parser.
         */
        companion object CREATOR : Parcelable.Creator<AssignmentContact> {
            val jsonParser: (JSONObject) -> AssignmentContact = ContactFromJson

            override fun createFromParcel(parcel: Parcel): AssignmentContact {
                return AssignmentContact(parcel)
            }

            /**
             * Returns an all-null array of the requested size for the framework to fill.
             */
            override fun newArray(size: Int): Array<AssignmentContact?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same fields, phone rules and map keys as ExternalContact, and it also implements Mappable.
     */
    data class HermesContact(
        override val contactID: ContactRef,
        override val profileImgUrl: String,
        val name: String,
        override val lastName: String,
        override val unformattedPhone: String,
        override val email: String,
        override val title: String,
        override val lastActivity: String,
        val phone: String,
        val cellPhone: String
    ) : Contact(), Mappable {

        override val firstName: String = name
        override val fullName: String
            get() = name + " " + lastName
        override val phoneNumbers: Set<String>
            get() = setOf(
                phone,
                cellPhone
            ).filterNot { it.digitsOnly().isBlank() }.toSet()
        override val primaryPhone: String
            get() = when {
                !phone.digitsOnly().isBlank() -> phone
                !cellPhone.digitsOnly().isBlank() -> cellPhone
                else -> ""
            }

        /**
         * Unlike primaryPhone, this only checks whether phone is empty. A phone of spaces or
         * dashes is still returned, and cellPhone is used only when phone has length zero.
         */
        val formattedPrimaryPhone: String
            get() = if (phone.isEmpty()) cellPhone else phone

        /**
         * Same keys as ExternalContact.toMap. Every value is a String, which is why the return
         * type is narrowed.
         */
        override fun toMap(): Map<String, String> {
            return mapOf(
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "profile_img_url" to profileImgUrl,
                "name" to name,
                "last_name" to lastName,
                "unformatted_phone" to unformattedPhone,
                "email" to email,
                "title" to title,
                "phone" to phone,
                "last_activity_at" to lastActivity,
                "cell_phone" to cellPhone
            )
        }

        companion object {
            val jsonParser: (JSONObject) -> HermesContact = HermesJsonParser
            val responseParser = jsonResponseConverter(jsonParser)
            private var requestWriter = jsonRequestConverter(HermesToMap)
            val syncParser = HermesApiParser
        }
    }

    /**
     * createdAt is kept as the text it was given and written out under createdAt. A prospect has
     * no last activity.
     */
    data class ProspectContact(
        override val contactID: ContactRef,
        override val firstName: String,
        override val lastName: String,
        override val email: String,
        override val unformattedPhone: String,
        override val profileImgUrl: String,
        override val title: String,
        val createdAt: String
    ) : Contact() {

        override val lastActivity: String
            get() = ""

        override val fullName: String
            get() = "$firstName $lastName".trim()
        /**
         * A one-phone set, which is empty when unformattedPhone's digitsOnly() form is blank.
         */
        override val phoneNumbers: Set<String>
            get() = setOf(
                unformattedPhone
            ).filterNot { it.digitsOnly().isBlank() }.toSet()
        override val primaryPhone: String
            get() = if (!unformattedPhone.digitsOnly().isBlank()) unformattedPhone else ""

        /**
         * Uses the servicer-style keys that LoContact also writes (sid, imgUrl, servicerName and
         * the rest), not the name and last_name keys of the external types.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "sid" to contactID.id,
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "imgUrl" to profileImgUrl,
                "servicerName" to firstName,
                "servicerLastName" to lastName,
                "servicerUnformattedPhone" to unformattedPhone,
                "servicerEmail" to email,
                "servicerTitle" to title,
                "createdAt" to createdAt
            )
        }

        /**
         * jsonParser reads JSON, syncParser maps query data, and loanParser is
         * ContactDetailMapper. responseParser is private.
         */
        companion object {
            val jsonParser: (JSONObject) -> ProspectContact = ProspectJsonParser
            private val responseParser = jsonResponseConverter(jsonParser)
            val syncParser = ProspectApiParser
            val loanParser = ContactDetailMapper
        }
    }

    /**
     * Wraps one borrower of a loan. Every person field is copied from loanBorrower when the object
     * is built, and a null loanBorrower leaves them all empty. Not a data class, so two instances
     * are equal only when they are the same object.
     */
    class BorrowerContact(
        override val contactID: ContactRef,
        private val isCoBorrower: Boolean,
        private val loanBorrower: LoanBorrower?
    ) : Contact() {

        override val profileImgUrl: String
            get() = ""
        override val firstName: String = loanBorrower?.firstName ?: ""
        override val lastName: String = loanBorrower?.lastName ?: ""
        override val unformattedPhone: String = loanBorrower?.unformattedPhone ?: ""
        override val email: String = loanBorrower?.email ?: ""
        /**
         * A marker title, the same for every borrower.
         */
        override val title: String = "res:borrower"
        override val lastActivity: String
            get() = ""
        override val fullName: String
            get() = "$firstName $lastName".trim()
        /**
         * Active means the borrower has an app account; a null loanBorrower counts as inactive.
         */
        val isActive = loanBorrower?.hasAppUser() == true
        /**
         * These three are read from loanBorrower once, at construction, and never refreshed.
         */
        val cellPhone = loanBorrower?.getCellPhone() ?: ""
        val workPhone = loanBorrower?.getWorkPhone() ?: ""
        val phone = loanBorrower?.getPhone() ?: ""
        /**
         * unformattedPhone is left out of this set, although primaryPhone checks it first.
         */
        override val phoneNumbers: Set<String>
            get() = setOf(
                phone,
                cellPhone,
                workPhone
            ).filterNot { it.digitsOnly().isBlank() }.toSet()
        /**
         * Checks in this order: unformattedPhone, phone, cellPhone, workPhone. For example, if
         * unformattedPhone fails the digitsOnly() check and both phone and cellPhone pass, phone
         * is chosen.
         */
        override val primaryPhone: String
            get() = when {
                !unformattedPhone.digitsOnly().isBlank() -> unformattedPhone
                !phone.digitsOnly().isBlank() -> phone
                !cellPhone.digitsOnly().isBlank() -> cellPhone
                !workPhone.digitsOnly().isBlank() -> workPhone
                else -> ""
            }

        /**
         * The ref is built from the loan's guid, so the borrower and the co-borrower of one loan
         * get refs with the same type and guid, and only isCoBorrower tells them apart.
         * borrowerPairIndex chooses the pair from loan.borrowerPairs.
         */
        constructor(loan: Loan, isCoBorrower: Boolean, borrowerPairIndex: Int) : this(
            ContactRef(
                ContactType.BORROWER,
                loan.loanInfo.guid
            ),
            isCoBorrower,
            kotlin.run {
                val borrowerPair = loan.borrowerPairs.get(borrowerPairIndex)
                if (isCoBorrower) borrowerPair.coBorrower else borrowerPair.borrower
            }
        )

        /**
         * Nests the borrower's own map, or null when there is no borrower.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "contact_guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "borrower" to loanBorrower?.toMap(),
                "is_co_borrower" to isCoBorrower
            )
        }

        companion object {
            val jsonParser: (JSONObject) -> BorrowerContact = BorrowerJsonParser
        }
    }

    @Parcelize
    data class LoContact(
        override val contactID: ContactRef,
        override val profileImgUrl: String = "",
        override val firstName: String = "",
        override val lastName: String = "",
        override val unformattedPhone: String = "",
        override val email: String = "",
        override val title: String = "",
        override val unformattedOfficePhone: String = "",
        override val website: String = "",
        override val license: String = "",
        override val fullAddress: String = "",
        override val headerImgUrl: String = "",
        override val bio: String = "",
        val enrollmentStatus: String = "",
        override val shortUrl: String = "",
        val isPrimaryContact: Boolean = false,
        override val displayShareButton: Boolean = true,
        val hasCobrand: Boolean = false,
        val defaultCode: String = "",
        val effectiveCompanyName: String = ""
    ) : Contact(), ContactProfile, Parcelable {
        override val contactId: ContactRef get() = contactID

        override val subtitle: String
            get() = effectiveCompanyName

        override val lastActivity: String
            get() = ""
        override val fullName: String
            get() = "$firstName $lastName".trim()
        /**
         * Formatted again on every read from the stored unformatted value; nothing formatted is
         * stored.
         */
        override val formattedPhone: String
            get() = unformattedPhone.formatPhoneNumber()
        override val formattedOfficePhone: String
            get() = unformattedOfficePhone.formatPhoneNumber()
        /**
         * Mobile and office phones, with duplicates merged. primaryPhone prefers the mobile phone
         * and falls back to the office phone.
         */
        override val phoneNumbers: Set<String>
            get() = setOf(
                unformattedPhone,
                unformattedOfficePhone
            ).filterNot { it.digitsOnly().isBlank() }.toSet()
        override val primaryPhone: String
            get() = when {
                !unformattedPhone.digitsOnly().isBlank() -> unformattedPhone
                !unformattedOfficePhone.digitsOnly().isBlank() -> unformattedOfficePhone
                else -> ""
            }

        /**
         * Keys are camelCase servicer names, except display_share_button. Only the unformatted
         * phones are written, not the formatted ones.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "sid" to contactID.id,
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "imgUrl" to profileImgUrl,
                "servicerName" to firstName,
                "servicerLastName" to lastName,
                "servicerUnformattedPhone" to unformattedPhone,
                "servicerEmail" to email,
                "servicerTitle" to title,
                "servicerOfficeUnformattedPhone" to unformattedOfficePhone,
                "servicerWebsite" to website,
                "servicerLicense" to license,
                "servicerFormattedAddress" to fullAddress,
                "headerImgUrl" to headerImgUrl,
                "servicerMsg" to bio,
                "enrollmentStatus" to enrollmentStatus,
                "shortUrl" to shortUrl,
                "defaultCode" to defaultCode,
                "isPrimaryContact" to isPrimaryContact,
                "display_share_button" to displayShareButton,
                "effectiveCompanyName" to effectiveCompanyName
            )
        }

        companion object {
            val jsonParser: (JSONObject) -> LoContact = ServicerJsonParser
            val responseParser = jsonResponseConverter(jsonParser)
            val syncParser = ServicerApiParser
        }
    }

    /**
     * Names, phone, email, the notification switches, isPrimaryContact and servicer are var, so an
     * instance can be edited in place. Because this is a data class, such edits change equals and
     * hashCode, which matters while the instance is in a set or used as a map key. The
     * server-formatted phones are kept as received; formattedPhone formats unformattedPhone
     * locally instead.
     */
    @Parcelize
    data class PartnerContact(
        override val contactID: ContactRef,
        override val title: String = "res:partner",
        override var firstName: String = "",
        override var lastName: String = "",
        val serverFormattedPhone: String = "",
        override var unformattedPhone: String = "",
        val serverFormattedOfficePhone: String = "",
        override val unformattedOfficePhone: String = "",
        override var email: String = "",
        override val website: String = "",
        override val bio: String = "",
        override val license: String = "",
        override val profileImgUrl: String = "",
        override val headerImgUrl: String = "",
        val street1: String = "",
        val street2: String = "",
        val city: String = "",
        val state: String = "",
        val zip: String = "",
        var isPrimaryContact: Boolean = false,
        override val displayShareButton: Boolean = true,
        override val shortUrl: String = "",
        val sacID: String = "",
        override val fullAddress: String = "",
        val enrollmentStatus: String = "",
        var sendInstallNotifications: Boolean = true,
        var emailMilestoneProgress: Boolean = true,
        var pushMilestoneProgress: Boolean = true,
        var pushDocumentUploadNotification: Boolean = true,
        var servicer: ContactRef? = null,
        val companyName: String? = null
    ) : Contact(), ContactProfile, Parcelable {
        override val contactId: ContactRef get() = contactID

        /**
         * Empty when companyName is null.
         */
        override val subtitle: String
            get() = companyName ?: ""

        override val lastActivity: String
            get() = ""

        override val fullName: String
            get() = "$firstName $lastName".trim()
        override val formattedPhone: String
            get() = unformattedPhone.formatPhoneNumber()
        override val formattedOfficePhone: String
            get() = unformattedOfficePhone.formatPhoneNumber()
        override val phoneNumbers: Set<String>
            get() = setOf(
                unformattedPhone,
                unformattedOfficePhone
            ).filterNot { it.digitsOnly().isBlank() }.toSet()
        override val primaryPhone: String
            get() = when {
                !unformattedPhone.digitsOnly().isBlank() -> unformattedPhone
                !unformattedOfficePhone.digitsOnly().isBlank() -> unformattedOfficePhone
                else -> ""
            }

        /**
         * Some values go out under two keys: unformattedPhone under phone and unformatted_phone,
         * and isPrimaryContact under primaryContact and primary_contact. sacID is written as "id"
         * while contactID.id goes under "pid". servicer_guid and servicer_id are null when
         * servicer is null.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "pid" to contactID.id,
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "title" to title,
                "name" to firstName,
                "last_name" to lastName,
                "formatted_phone" to serverFormattedPhone,
                "unformatted_phone" to unformattedPhone,
                "phone" to unformattedPhone,
                "formatted_office_phone" to serverFormattedOfficePhone,
                "unformatted_office_phone" to unformattedOfficePhone,
                "email" to email,
                "website" to website,
                "bio" to bio,
                "license" to license,
                "profile_img_url" to profileImgUrl,
                "header_img_url" to headerImgUrl,
                "street1" to street1,
                "street2" to street2,
                "city" to city,
                "state" to state,
                "zip" to zip,
                "primaryContact" to isPrimaryContact,
                "primary_contact" to isPrimaryContact,
                "display_share_button" to displayShareButton,
                "shortUrl" to shortUrl,
                "id" to sacID,
                "formattedAddress" to fullAddress,
                "enrollment_status" to enrollmentStatus,
                "send_install_notifications" to sendInstallNotifications,
                "email_milestone_progress" to emailMilestoneProgress,
                "push_milestone_progress" to pushMilestoneProgress,
                "push_document_upload_notification" to pushDocumentUploadNotification,
                "servicer_guid" to servicer?.guid,
                "servicer_id" to servicer?.id,
                "company_name" to companyName
            )
        }

        /**
         * Unlike most subclasses here, the requestWriter is public; it is built from PartnerToMap.
         */
        companion object {
            val jsonParser: (JSONObject) -> PartnerContact = PartnerJsonParser
            val responseParser = jsonResponseConverter(jsonParser)
            val syncParser = PartnerApiParser
            val requestWriter = jsonRequestConverter(PartnerToMap)
        }
    }

    /**
     * Built from device contact fields. The ref guid is "PHONE_CONTACT_" followed by
     * phoneContactID, so the default 0 gives "PHONE_CONTACT_0". firstName, lastName, email,
     * unformattedPhone and profileImgUrl are computed once at construction. Adding to emails or
     * phoneNumbers later leaves them unchanged, while phoneNumbers, toMap and getImportantInfo see
     * the change.
     */
    data class PhoneContact(
        val phoneContactID: Long = 0,
        val displayName: String = "",
        val thumbnail: Uri? = null,
        val emails: MutableSet<String> = mutableSetOf(),
        override val phoneNumbers: MutableSet<String> = mutableSetOf()
    ) : Contact(), Comparable<PhoneContact>, Mappable {

        override val contactID: ContactRef =
            ContactRef(ContactType.PHONE_CONTACT, "PHONE_CONTACT_$phoneContactID")
        override val fullName: String
            get() = displayName

        override val firstName: String = displayName.firstWord()
        override val lastName: String = displayName.getLastWord()
        /**
         * Kotlin's toString on a null Uri gives the text "null", not an empty string.
         */
        override val profileImgUrl: String = thumbnail.toString()
        override val email: String = emails.firstOrNull() ?: ""
        override val title: String = "res:phone_contact"
        /**
         * Takes the first element of the set in its iteration order, or an empty string when the
         * set is empty.
         */
        override val unformattedPhone: String = phoneNumbers.firstOrNull() ?: ""
        override val lastActivity: String = ""

        override val primaryPhone: String
            get() = unformattedPhone

        // the most relevant detail to display, if any
        fun getImportantInfo(): String?
        {
            return phoneNumbers.firstOrNull()?.formatPhoneNumber() ?: emails.firstOrNull()
        }

        /**
         * emails and phones go out as JSON arrays, and thumbnail_url uses the same toString as
         * profileImgUrl.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "phone_contact_id" to phoneContactID,
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "display_name" to displayName,
                "thumbnail_url" to thumbnail.toString(),
                "emails" to emails.toJsonArray(),
                "phones" to phoneNumbers.toJsonArray()
            )
        }

        /**
         * A contact with a blank display name sorts after every named one, and two blank names
         * compare equal. Otherwise names compare by plain String.compareTo, which is case-sensitive.
         */
        override fun compareTo(other: PhoneContact): Int {
            return when {
                displayName.isBlank() && other.displayName.isBlank() -> 0
                other.displayName.isBlank() -> -1
                displayName.isBlank() -> 1
                else -> displayName.compareTo(other.displayName)
            }
        }

        /**
         * responseParser and requestWriter are private; only jsonParser is visible outside.
         */
        companion object {
            val jsonParser: (JSONObject) -> PhoneContact = PhoneContactJsonParser
            private val responseParser = jsonResponseConverter(jsonParser)
            private var requestWriter = jsonRequestConverter(PhoneContactToMap)
        }
    }

    /**
     * Every default is empty or false, so only contactID is required. The query mappers below fill
     * name as first name, a space, then last name.
     */
    data class AppUserContact(
        override val contactID: ContactRef,
        override val profileImgUrl: String = "",
        val name: String = "",
        override val lastName: String = "",
        override val unformattedPhone: String = "",
        override val email: String = "",
        override val title: String = "res:client",
        override val lastActivity: String = "",
        val phone: String = "",
        val cellPhone: String = "",
        val workPhone: String = "",
        val homePhone: String = "",
        val partnerID: ContactRef? = null,
        val servicerID: ContactRef? = null,
        val loanID: LoanReference? = null,
        val loanAppID: LoanReference? = null,
        val hasLoanAppAccess: Boolean = false,
        val loanDocs: List<Folder> = listOf(),
        val loans: List<LoanInfo> = listOf(),
        val loanApps: List<LoanAppInfo> = listOf()
    ) : Contact(), ContactProfile {
        // An app user's profile: its work phone is the office phone; it has no company, page or bio.
        override val subtitle: String get() = ""
        override val unformattedOfficePhone: String get() = workPhone
        override val formattedPhone: String get() = unformattedPhone.formatPhoneNumber()
        override val formattedOfficePhone: String get() = workPhone.formatPhoneNumber()
        override val website: String get() = ""
        override val license: String get() = ""
        override val fullAddress: String get() = ""
        override val headerImgUrl: String get() = ""
        override val bio: String get() = ""
        override val shortUrl: String get() = ""
        override val displayShareButton: Boolean get() = false

        /**
         * When both name parts are missing, the mappers produce a single space " ". firstName then
         * splits that into two empty strings and takes the first, "".
         */
        override val fullName: String
            get() = name

        // Strips a known last name from the full name, otherwise takes the first word.
        override val firstName: String
            get() = if (lastName.isNotEmpty()) name.removeSuffix(lastName).trim()
            else name.split(" ").getOrElse(0) { "" }

        /**
         * Four phones, with duplicates merged and blank-digit entries dropped. unformattedPhone is
         * not included. primaryPhone checks them in the order phone, cellPhone, homePhone,
         * workPhone.
         */
        override val phoneNumbers: Set<String>
            get() = setOf(
                phone,
                cellPhone,
                homePhone,
                workPhone
            ).filterNot { it.digitsOnly().isBlank() }.toSet()

        override val primaryPhone: String
            get() = when {
                !phone.digitsOnly().isBlank() -> phone
                !cellPhone.digitsOnly().isBlank() -> cellPhone
                !homePhone.digitsOnly().isBlank() -> homePhone
                !workPhone.digitsOnly().isBlank() -> workPhone
                else -> ""
            }

        /**
         * Partner, servicer, loan and loan app refs are written by guid only. loan_docs, loans and
         * loan_apps become lists of maps. UserFromJson reads most of these keys back, but not
         * loan_docs.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "id" to contactID.id,
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "profile_img_url" to profileImgUrl,
                "name" to name,
                "last_name" to lastName,
                "unformatted_phone" to unformattedPhone,
                "email" to email,
                "title" to title,
                "phone" to phone,
                "last_activity_at" to lastActivity,
                "cell_phone" to cellPhone,
                "work_phone" to workPhone,
                "home_phone" to homePhone,
                "partner_guid" to partnerID?.guid,
                "servicer_guid" to servicerID?.guid,
                "loan_guid" to loanID?.guid,
                "loan_app_guid" to loanAppID?.guid,
                "allow_loan_app_access" to hasLoanAppAccess,
                "loan_docs" to loanDocs.map { it.toMap() },
                "loans" to loans.map(LoanInfo::toMap),
                "loan_apps" to loanApps.map(LoanAppInfo::toMap)
            )
        }

        /**
         * jsonParser reads JSON, loanParser maps recent-contact nodes, syncParser maps app-user
         * nodes, and contactParser maps the shared user fragment.
         */
        companion object {
            val jsonParser: (JSONObject) -> AppUserContact = UserFromJson
            val responseParser = jsonResponseConverter(jsonParser)
            private var requestWriter = jsonRequestConverter(UserToMap)
            val syncParser = UserFromPartnerModel
            val loanParser = UserFromResponse
            val contactParser = UserFromModel
        }
    }

    /**
     * fullName prefers name. When name is empty it joins first and last names without trimming, so
     * "Ann" with an empty last name gives "Ann ".
     */
    data class TeamMemberContact(
        override val contactID: ContactRef,
        override val profileImgUrl: String = "",
        override val firstName: String = "",
        override val lastName: String = "",
        override val unformattedPhone: String = "",
        override val title: String = "",
        val name: String = "",
        override val email: String = "",
        override val lastActivity: String = "",
        override val bio: String = "",
        override val website: String = "",
        override val fullAddress: String = "",
        override val unformattedOfficePhone: String = "",
        override val license: String = "",
        override val headerImgUrl: String = "",
        val isPrimaryContact: Boolean = false,
        val enrollmentStatus: String = "",
        override val displayShareButton: Boolean = false,
        override val shortUrl: String = ""
    ) : Contact(), ContactProfile {
        override val contactId: ContactRef get() = contactID

        override val subtitle: String
            get() = ""

        override val fullName: String
            get() = if (name.isEmpty()) "$firstName $lastName" else name
        override val formattedPhone: String
            get() = unformattedPhone.formatPhoneNumber()
        override val formattedOfficePhone: String
            get() = unformattedOfficePhone.formatPhoneNumber()
        /**
         * A single-phone set that is not filtered, so an empty unformattedPhone still appears in
         * it.
         */
        override val phoneNumbers: Set<String>
            get() = setOf(
                unformattedPhone
            )
        override val primaryPhone: String
            get() = unformattedPhone

        /**
         * Every value is a String. The keys mix snake_case (first_name) with camelCase
         * (lastActivity).
         */
        override fun toMap(): Map<String, String> {
            return mapOf(
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "profile_img_url" to profileImgUrl,
                "first_name" to firstName,
                "last_name" to lastName,
                "unformatted_phone" to unformattedPhone,
                "title" to title,
                "name" to name,
                "email" to email,
                "lastActivity" to lastActivity
            )
        }

        /**
         * syncParser is TeamMemberMapper. responseParser and requestWriter are private.
         */
        companion object {
            val jsonParser: (JSONObject) -> TeamMemberContact = ContactJsonParser
            val syncParser = TeamMemberMapper
            private val responseParser = jsonResponseConverter(jsonParser)
            private val requestWriter = jsonRequestConverter(TeamMemberToMap)
        }
    }
}

// Converters the contact companions use (kept from the first Contact.kt), building the nested contact types.

/**
 * Maps a single-contact query result. No profile URL or last activity comes from this query,
 * so both are empty, and the mobile phone fills unformattedPhone, phone and cellPhone alike.
 */
object ExternalFromPartnerModel : (LoanApp.AsContact) -> Contact.ExternalContact {
    override operator fun invoke(contact: LoanApp.AsContact): Contact.ExternalContact {
        return Contact.ExternalContact(
            ContactRef(ContactType.EXTERNAL, contact.guid, contact.id),
            "",
            contact.name ?: "",
            contact.lastName ?: "",
            unformattedPhone = contact.mobile_phone ?: "",
            email = contact.email ?: "",
            title = contact.external_source ?: "",
            lastActivity = "",
            phone = contact.mobile_phone ?: "",
            cellPhone = contact.mobile_phone ?: ""
        )
    }
}

/**
 * Builds the same contact as ExternalFromPartnerModel from the same node type. The mobile phone
 * fills all three phone fields, and external_source becomes the title.
 */
object ExternalFromResponse : (LoanApp.AsContact) -> Contact.ExternalContact {
    override operator fun invoke(contact: LoanApp.AsContact): Contact.ExternalContact {
        return Contact.ExternalContact(
            ContactRef(ContactType.EXTERNAL, contact.guid, contact.id),
            "",
            contact.name ?: "",
            contact.lastName ?: "",
            unformattedPhone = contact.mobile_phone ?: "",
            email = contact.email ?: "",
            title = contact.external_source ?: "",
            lastActivity = "",
            phone = contact.mobile_phone ?: "",
            cellPhone = contact.mobile_phone ?: ""
        )
    }
}

/**
 * Reads the JSON form. The contact ref comes from parseContactOrEmpty on "guid", the first
 * name from "name", and the title falls back to "res:client" when "title" is absent.
 */
object ExternalFromJson : (JSONObject) -> Contact.ExternalContact {
    override fun invoke(json: JSONObject): Contact.ExternalContact {
        return Contact.ExternalContact(
            contactID = parseContactOrEmpty(json, ContactType.EXTERNAL, "guid"),
            profileImgUrl = json.optString("profile_img_url"),
            name = json.optString("name"),
            lastName = json.optString("last_name"),
            unformattedPhone = json.optString("unformatted_phone"),
            email = json.optString("email"),
            title = json.optStringOr("title", "res:client"),
            lastActivity = json.optString("last_activity_at"),
            phone = json.optString("phone"),
            cellPhone = json.optString("cell_phone")
        )
    }
}

/**
 * Delegates to the user's own toMap, so the request body has exactly AppUserContact's keys.
 */
object ExternalUserToMap : (Contact.AppUserContact) -> Map<String, Any?> {
    override fun invoke(user: Contact.AppUserContact): Map<String, Any?> {
        return user.toMap()
    }
}

/**
 * Reads the JSON form. partner and servicer use parseContact, which may yield null, while
 * UserFromResponse and the other model mappers always build refs, empty when data is missing.
 */
object UserFromJson : (JSONObject) -> Contact.AppUserContact {
    /**
     * loanDocs is not read and keeps its empty default. hasLoanAppAccess is false when
     * allow_loan_app_access is absent.
     */
    override fun invoke(json: JSONObject): Contact.AppUserContact {
        return Contact.AppUserContact(
            contactID = ContactRef(ContactType.APP_USER, json.optString("guid"), json.optString("id")),
            profileImgUrl = json.optString("profile_img_url"),
            name = json.optString("name"),
            lastName = json.optString("last_name"),
            unformattedPhone = json.optString("unformatted_phone"),
            email = json.optString("email"),
            title = json.optStringOr("title", "res:client"),
            lastActivity = json.optString("last_activity_at"),
            phone = json.optString("phone"),
            cellPhone = json.optString("cell_phone"),
            workPhone = json.optString("work_phone"),
            homePhone = json.optString("home_phone"),
            partnerID = parseContact(json, ContactType.PARTNER, "partner_guid"),
            servicerID = parseContact(json, ContactType.SERVICER, "servicer_guid"),
            loanID = parseOptionalField(json, LoanEntityType.LOAN, "loan_guid"),
            loanAppID = parseOptionalField(json, LoanEntityType.LOAN_APP, "loan_app_guid"),
            hasLoanAppAccess = json.optBoolean("allow_loan_app_access", false),
            loans = json.optObjectList("loans", LoanInfo.JSON_PARSER),
            loanApps = json.optObjectList("loan_apps", LoanAppInfo.parser)
        )
    }
}

/**
 * A null node is accepted and yields a contact whose strings are all empty and whose
 * hasLoanAppAccess is false. The id is passed through as it is and may be null.
 */
object UserFromResponse : (GetRecentContactsQuery.Node?) -> Contact.AppUserContact {
    /**
     * lastActivity runs last_activity_at through DateFormats.format only when it is present;
     * otherwise it is an empty string. The servicer ref is built from the guid alone. loans,
     * loanApps and loanDocs keep their empty defaults.
     */
    override fun invoke(node: GetRecentContactsQuery.Node?): Contact.AppUserContact {
        // The app-user guid goes in the guid slot, and the partner ref below passes guid before
        // id, as UserFromPartnerModel and UserFromModel do; keep the argument order
        // of each call as written when editing.
        return Contact.AppUserContact(
            contactID = ContactRef(
                ContactType.APP_USER,
                node?.app_user?.guid ?: "",
                node?.app_user?.id
            ),
            profileImgUrl = "",
            name = (node?.app_user?.first_name ?: "") + " " + (node?.app_user?.last_name ?: ""),
            lastName = node?.app_user?.last_name ?: "",
            lastActivity = node?.app_user?.last_activity_at?.let { DateFormats.format(it) }
                ?: "",
            email = node?.app_user?.user?.email ?: "",
            title = "res:client",
            phone = node?.app_user?.unformatted_phone ?: "",
            cellPhone = node?.app_user?.loan_borrower?.cell_phone ?: "",
            workPhone = node?.app_user?.loan_borrower?.work_phone ?: "",
            homePhone = node?.app_user?.loan_borrower?.home_phone ?: "",
            unformattedPhone = node?.app_user?.unformatted_phone ?: "",
            partnerID = ContactRef(
                ContactType.PARTNER,
                node?.app_user?.partner?.guid ?: "",
                node?.app_user?.partner?.id ?: ""
            ),
            servicerID = ContactRef(
                ContactType.SERVICER,
                node?.app_user?.servicer_profile?.guid ?: ""
            ),
            loanID = LoanReference(LoanEntityType.LOAN, node?.app_user?.default_loan_guid ?: ""),
            hasLoanAppAccess = node?.app_user?.allow_loan_app_access ?: false
        )
    }
}

/**
 * Same shape as UserFromResponse, but reading fields straight from the node and also mapping
 * loans and loan apps. Missing lists become empty lists.
 */
object UserFromPartnerModel : (AppUsersQuery.Node?) -> Contact.AppUserContact {
    /**
     * Of the lists, only loans is filled, mapped with LoanInfo.NETWORK_PARSER, and it is empty
     * when the node or its loans are null. loanApps and loanDocs keep their empty defaults.
     */
    override fun invoke(node: AppUsersQuery.Node?): Contact.AppUserContact {
        return Contact.AppUserContact(
            contactID = ContactRef(
                ContactType.APP_USER,
                node?.guid ?: "",
                node?.id
            ),
            profileImgUrl = "",
            name = (node?.first_name ?: "") + " " + (node?.last_name ?: ""),
            lastName = node?.last_name ?: "",
            unformattedPhone = node?.unformatted_phone ?: "",
            email = node?.user?.email ?: "",
            title = "res:client",
            lastActivity = node?.last_activity_at?.let { DateFormats.format(it) }
                ?: "",
            phone = node?.unformatted_phone ?: "",
            cellPhone = node?.loan_borrower?.cell_phone ?: "",
            workPhone = node?.loan_borrower?.work_phone ?: "",
            homePhone = node?.loan_borrower?.home_phone ?: "",
            partnerID = ContactRef(
                ContactType.PARTNER,
                node?.partner?.guid ?: "",
                node?.partner?.id ?: ""
            ),
            servicerID = ContactRef(
                ContactType.SERVICER,
                node?.servicer_profile?.guid ?: ""
            ),
            loanID = LoanReference(LoanEntityType.LOAN, node?.default_loan_guid ?: ""),
            hasLoanAppAccess = node?.allow_loan_app_access ?: false,
            loans = node?.loans?.map(LoanInfo.NETWORK_PARSER) ?: emptyList()
        )
    }

}

/**
 * Same mapping as UserFromPartnerModel, for the shared fragment type.
 */
object UserFromModel : (LoanAppUserFragment?) -> Contact.AppUserContact {
    /**
     * Maps no lists, so loans, loanApps and loanDocs are empty. A null fragment gives a contact
     * whose name is a single space and whose other strings are empty.
     */
    override fun invoke(user: LoanAppUserFragment?): Contact.AppUserContact {
        return Contact.AppUserContact(
            contactID = ContactRef(
                ContactType.APP_USER,
                user?.guid ?: "",
                user?.id
            ),
            profileImgUrl = "",
            name = (user?.first_name ?: "") + " " + (user?.last_name ?: ""),
            lastName = user?.last_name ?: "",
            unformattedPhone = user?.unformatted_phone ?: "",
            email = user?.user?.email ?: "",
            title = "res:client",
            lastActivity = user?.last_activity_at?.let { DateFormats.format(it) }
                ?: "",
            phone = user?.unformatted_phone ?: "",
            cellPhone = user?.loan_borrower?.cell_phone ?: "",
            workPhone = user?.loan_borrower?.work_phone ?: "",
            homePhone = user?.loan_borrower?.home_phone ?: "",
            partnerID = ContactRef(
                ContactType.PARTNER,
                user?.partner?.guid ?: "",
                user?.partner?.id ?: ""
            ),
            servicerID = ContactRef(
                ContactType.SERVICER,
                user?.servicer_profile?.guid ?: ""
            ),
            loanID = LoanReference(LoanEntityType.LOAN, user?.default_loan_guid ?: ""),
            hasLoanAppAccess = user?.allow_loan_app_access ?: false
        )
    }
}

/**
 * Delegates to AppUserContact.toMap, so the written keys are the ones UserFromJson reads.
 */
object UserToMap : (Contact.AppUserContact) -> Map<String, Any?> {
    override fun invoke(user: Contact.AppUserContact): Map<String, Any?> {
        return user.toMap()
    }
}

/**
 * The ContactType comes from the contact_type key through parseContactByTypeKey, and the guid from
 * contact_guid. full_name is read twice and split by DateParser.firstName and DateParser.lastName.
 */
object ContactFromJson : (JSONObject) -> Contact.AssignmentContact {
    override operator fun invoke(json: JSONObject): Contact.AssignmentContact {
        return Contact.AssignmentContact(
            contactID = parseContactByTypeKey(
                json,
                "contact_type",
                json.optString("contact_guid")
            ),
            firstName = DateParser.firstName(json.optString("full_name")),
            lastName = DateParser.lastName(json.optString("full_name")),
            unformattedPhone = json.optString("phone"),
            email = json.optString("email")
        )
    }
}

/**
 * Delegates to TeamMemberContact.toMap, whose values are all strings.
 */
object TeamMemberToMap : (Contact.TeamMemberContact) -> Map<String, Any?> {
    override fun invoke(member: Contact.TeamMemberContact): Map<String, Any?> = member.toMap()
}

