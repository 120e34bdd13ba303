package app.contacts3

import app.fragments.LoanAppUserFragment
import unnamed.AppUsersQuery
import unnamed.ExternalContactQuery
import unnamed.ExternalContactsQuery
import unnamed.GetRecentContactsQuery
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.optBooleanValue
import app.json2.optObjectList
import app.json2.optStringValue
import app.json2.optStringOr
import app.loan.LoanAppInfo
import app.loan.LoanDoc
import app.loan.LoanEntityType
import app.loan.LoanInfo
import app.loan.LoanReference
import app.loan.parseOptionalField
import org.json.JSONObject

open class Contact(
    val profileUrl: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val mobilePhone: String
)

class ExternalContact(
    val contactRef: ContactRef,
    profileUrl: String,
    firstName: String,
    lastName: String,
    mobilePhone: String,
    email: String,
    val external_source: String,
    val last_activity_at: String,
    val phone_number: String,
    val cell_phone: String
) : Contact(profileUrl, firstName, lastName, email, mobilePhone) {

    val guid: String
        get() = contactRef.guid

    /**
     * Equality and hashing use only contactRef, so two ExternalContacts with the same ref are
     * equal even when names, phones or email differ; equals and hashCode must stay in step.
     */
    override fun equals(other: Any?): Boolean =
        other is ExternalContact && contactRef == other.contactRef

    override fun hashCode(): Int = contactRef.hashCode()

    /**
     * Maps a single-contact query result. No profile URL or last activity comes from this query,
     * so both are empty, and the mobile phone fills mobilePhone, phone_number and cell_phone
     * alike.
     */
    object ExternalFromPartnerModel : (ExternalContactQuery.AsContact) -> ExternalContact {
        override inline operator fun invoke(contact: ExternalContactQuery.AsContact): ExternalContact {
            return ExternalContact(
                ContactRef(ContactType.EXTERNAL, contact.guid, contact.id),
                "",
                contact.name ?: "",
                contact.lastName ?: "",
                mobilePhone = contact.mobilePhone ?: "",
                email = contact.email ?: "",
                external_source = contact.externalSource ?: "",
                last_activity_at = "",
                phone_number = contact.mobilePhone ?: "",
                cell_phone = contact.mobilePhone ?: ""
            )
        }
    }

    /**
     * Same mapping as ExternalFromPartnerModel, for the list query's contact type; keep the two in
     * step when fields change.
     */
    object ExternalFromResponse : (ExternalContactsQuery.AsContact) -> ExternalContact {
        override inline operator fun invoke(contact: ExternalContactsQuery.AsContact): ExternalContact {
            return ExternalContact(
                ContactRef(ContactType.EXTERNAL, contact.guid, contact.id),
                "",
                contact.name ?: "",
                contact.lastName ?: "",
                mobilePhone = contact.mobilePhone ?: "",
                email = contact.email ?: "",
                external_source = contact.externalSource ?: "",
                last_activity_at = "",
                phone_number = contact.mobilePhone ?: "",
                cell_phone = contact.mobilePhone ?: ""
            )
        }
    }

    /**
     * Reads the JSON form. The contact ref comes from parseContactOrEmpty on "guid", the first
     * name from "name", and external_source falls back to "res:client" when "title" is absent.
     */
    object ExternalFromJson : (JSONObject) -> ExternalContact {
        override fun invoke(json: JSONObject): ExternalContact {
            return ExternalContact(
                contactRef = parseContactOrEmpty(json, ContactType.EXTERNAL, "guid"),
                profileUrl = json.optStringValue("profile_img_url"),
                firstName = json.optStringValue("name"),
                lastName = json.optStringValue("last_name"),
                mobilePhone = json.optStringValue("unformatted_phone"),
                email = json.optStringValue("email"),
                external_source = json.optStringOr("title", "res:client"),
                last_activity_at = json.optStringValue("last_activity_at"),
                phone_number = json.optStringValue("phone"),
                cell_phone = json.optStringValue("cell_phone")
            )
        }

    }

    /**
     * Takes an AppUserContact, not an ExternalContact, and does the same as UserToMap.
     */
    object ExternalUserToMap : (AppUserContact) -> Map<String, Any?> {
        override fun invoke(user: AppUserContact): Map<String, Any?> {
            return user.toMap()
        }
    }
}

/**
 * A contact that is an app user, carrying the phones, partner and servicer refs and loan links.
 * last_source is passed up to LoanOrContact and overridden here.
 */
class AppUserContact(
    val contactRef : ContactRef,
    profileUrl: String,
    firstName: String,
    lastName: String,
    mobilePhone: String,
    email: String,
    override val last_source: String,
    val last_activity_at: String,
    val phone: String = "",
    val cell_phone: String = "",
    val work_phone: String = "",
    val home_phone: String = "",
    val partner: ContactRef? = null,
    val servicer: ContactRef? = null,
    val loan: LoanReference? = null,
    val loan_app: LoanReference? = null,
    val hasLoanApps: Boolean = false,
    val loanDocs: List<LoanDoc>? = null,
    val loans: List<LoanInfo>? = null,
    val loanApps: List<LoanAppInfo>? = null
) : LoanOrContact(LoanEntityType.APP_USER, profileUrl, firstName, lastName, email, mobilePhone, last_source) {

    /**
     * Builds the flat map for this user. Keys follow the snake_case names of the JSON read by
     * UserFromJson, except "loanGuid", and mobilePhone is written under "phone_number" rather than
     * "unformatted_phone".
     */
    fun toMap(): Map<String, Any?> {
        val m = hashMapOf<String, Any?>()
        // putAllNonEmpty drops entries it treats as empty, so a blank email is turned to null
        // first by takeUnless and the key is left out of the map.
        m.putAllNonEmpty(
            "guid" to contactRef.guid,
            "id" to contactRef.id,
            "email" to email.takeUnless { it.isEmpty() },
            "first_name" to firstName,
            "last_name" to lastName,
            "last_activity_at" to last_activity_at,
            "cell_phone" to cell_phone,
            "phone" to phone,
            "work_phone" to work_phone,
            "home_phone" to home_phone,
            "phone_number" to mobilePhone,
            "partner_guid" to partner?.guid,
            "servicer_guid" to servicer?.guid,
            "profile_img_url" to profileUrl,
            "loanGuid" to loan?.guid
        )
        return m
    }

    /**
     * Reads the JSON form. partner and servicer use parseContact, which may yield null, while
     * UserFromResponse and the other model mappers always build refs, empty when data is missing.
     * The loan lists stay null when their keys are absent.
     */
    object UserFromJson : (JSONObject) -> AppUserContact {
        override fun invoke(json: JSONObject): AppUserContact {
            return AppUserContact(
                contactRef = ContactRef(ContactType.APP_USER, json.optStringValue("guid"), json.optStringValue("id")),
                profileUrl = json.optStringValue("profile_img_url"),
                firstName = json.optStringValue("name"),
                lastName = json.optStringValue("last_name"),
                mobilePhone = json.optStringValue("unformatted_phone"),
                email = json.optStringValue("email"),
                last_source = json.optStringOr("title","res:client"),
                last_activity_at = json.optStringValue("last_activity_at"),
                phone = json.optStringValue("phone"),
                cell_phone = json.optStringValue("cell_phone"),
                work_phone = json.optStringValue("work_phone"),
                home_phone = json.optStringValue("home_phone"),
                partner = parseContact(json, ContactType.PARTNER, "partner_guid"),
                servicer = parseContact(json, ContactType.SERVICER, "servicer_guid"),
                loan = parseOptionalField(json, LoanEntityType.LOAN, "loan_guid"),
                loan_app = parseOptionalField(json, LoanEntityType.LOAN_APP, "loan_app_guid"),
                hasLoanApps = json.optBooleanValue("allow_loan_app_access", false),
                loanDocs = json.optObjectList("loan_docs", LoanDoc.fromJson),
                loans = json.optObjectList("loans", LoanInfo.CREATOR),
                loanApps = json.optObjectList("loan_apps", LoanAppInfo.CREATOR)
            )
        }

    }

    /**
     * A null node is accepted and yields a contact whose strings are all empty and whose
     * hasLoanApps is false. The id is passed through as it is and may be null.
     */
    object UserFromResponse : (GetRecentContactsQuery.Node?) -> AppUserContact {
        override fun invoke(node: GetRecentContactsQuery.Node?): AppUserContact {
            // The app-user guid goes in the guid slot, but the partner ref below passes id before
            // guid, the reverse of UserFromPartnerModel and UserFromModel; keep the argument order
            // of each call as written when editing.
            return AppUserContact(
                contactRef = ContactRef(
                    ContactType.APP_USER,
                    node?.appUser?.guid ?: "",
                    node?.appUser?.id
                ),
                "",
                firstName = (node?.appUser?.firstName ?: "") + " " + (node?.appUser?.lastName ?: ""),
                lastName = node?.appUser?.lastName ?: "",
                last_activity_at = node?.appUser?.lastActivityAt?.let { DateFormats.format(it) }
                    ?: "",
                email = node?.appUser?.user?.email ?: "",
                last_source = "res:client",
                phone = node?.appUser?.unformattedPhone ?: "",
                cell_phone = node?.appUser?.loanBorrower?.cellPhone ?: "",
                work_phone = node?.appUser?.loanBorrower?.workPhone ?: "",
                home_phone = node?.appUser?.loanBorrower?.homePhone ?: "",
                mobilePhone = node?.appUser?.unformattedPhone ?: "",
                partner = ContactRef(
                    ContactType.PARTNER,
                    node?.appUser?.partner?.id ?: "",
                    node?.appUser?.partner?.guid ?: ""
                ),
                servicer = ContactRef(
                    ContactType.SERVICER,
                    node?.appUser?.servicerProfile?.guid ?: ""
                ),
                loan = LoanReference(LoanEntityType.LOAN, node?.appUser?.defaultLoanGuid ?: ""),
                hasLoanApps = node?.appUser?.allowLoanAppAccess ?: false
            )
        }
    }

    /**
     * Same shape as UserFromResponse, but reading fields straight from the node and also mapping
     * loans and loan apps. Missing lists become empty lists rather than null.
     */
    object UserFromPartnerModel : (AppUsersQuery.Node?) -> AppUserContact {
        override fun invoke(node: AppUsersQuery.Node?): AppUserContact {
            return AppUserContact(
                contactRef = ContactRef(
                    ContactType.APP_USER,
                    node?.guid ?: "",
                    node?.id
                ),
                profileUrl = "",
                firstName = (node?.firstName ?: "") + " " + (node?.lastName ?: ""),
                lastName = node?.lastName ?: "",
                mobilePhone = node?.unformattedPhone ?: "",
                email = node?.user?.email ?: "",
                last_source = "res:client",
                last_activity_at = node?.lastActivityAt?.let { DateFormats.format(it) }
                    ?: "",
                phone = node?.unformattedPhone ?: "",
                cell_phone = node?.loanBorrower?.cellPhone ?: "",
                work_phone = node?.loanBorrower?.workPhone ?: "",
                home_phone = node?.loanBorrower?.homePhone ?: "",
                partner = ContactRef(
                    ContactType.PARTNER,
                    node?.partner?.guid ?: "",
                    node?.partner?.id ?: ""
                ),
                servicer = ContactRef(
                    ContactType.SERVICER,
                    node?.servicerProfile?.guid ?: ""
                ),
                loan = LoanReference(LoanEntityType.LOAN, node?.defaultLoanGuid ?: ""),
                hasLoanApps = node?.allowLoanAppAccess ?: false,
                loans = node?.loans?.map {
                    LoanInfo.fromPartnerModel(
                        it
                    )
                } ?: emptyList(),
                loanApps = node?.userLoanApps?.map {
                    LoanAppInfo.fromPartnerModel(
                        it
                    )
                } ?: emptyList()
            )
        }

    }

    /**
     * Same mapping as UserFromPartnerModel, for the shared fragment type, using the fromModel
     * converters.
     */
    object UserFromModel : (LoanAppUserFragment?) -> AppUserContact {
        override fun invoke(user: LoanAppUserFragment?): AppUserContact {
            return AppUserContact(
                contactRef = ContactRef(
                    ContactType.APP_USER,
                    user?.guid ?: "",
                    user?.id
                ),
                profileUrl = "",
                firstName = (user?.firstName ?: "") + " " + (user?.lastName ?: ""),
                lastName = user?.lastName ?: "",
                mobilePhone = user?.unformattedPhone ?: "",
                email = user?.user?.email ?: "",
                last_source = "res:client",
                last_activity_at = user?.lastActivityAt?.let { DateFormats.format(it) }
                    ?: "",
                phone = user?.unformattedPhone ?: "",
                cell_phone = user?.loanBorrower?.cellPhone ?: "",
                work_phone = user?.loanBorrower?.workPhone ?: "",
                home_phone = user?.loanBorrower?.homePhone ?: "",
                partner = ContactRef(
                    ContactType.PARTNER,
                    user?.partner?.guid ?: "",
                    user?.partner?.id ?: ""
                ),
                servicer = ContactRef(
                    ContactType.SERVICER,
                    user?.servicerProfile?.guid ?: ""
                ),
                loan = LoanReference(LoanEntityType.LOAN, user?.defaultLoanGuid ?: ""),
                hasLoanApps = user?.allowLoanAppAccess ?: false,
                loans = user?.loans?.map {
                    LoanInfo.fromModel(
                        it
                    )
                } ?: emptyList(),
                loanApps = user?.userLoanApps?.map {
                    LoanAppInfo.fromModel(
                        it
                    )
                } ?: emptyList()
            )
        }
    }

    object UserToMap : (AppUserContact) -> Map<String, Any?> {
        override fun invoke(user: AppUserContact): Map<String, Any?> {
            return user.toMap()
        }
    }

}

/**
 * Base for items shown alongside loans, tagged with a LoanEntityType. last_source is open so
 * subclasses can override it.
 */
open class LoanOrContact(
    val type: LoanEntityType,
    profileUrl: String,
    firstName: String,
    lastName: String,
    email: String,
    mobilePhone: String,
    open val last_source: String
) : Contact(profileUrl, firstName, lastName, email, mobilePhone)

/**
 * The name, phone and email arguments are not kept as properties; only contactRef is held.
 */
class AssignmentContact(
    val contactRef: ContactRef,
    first_name: String,
    last_name: String,
    mobile_phone: String,
    email: String
) {

    object ContactFromJson : (JSONObject) -> AssignmentContact {
        override inline operator fun invoke(json: JSONObject): AssignmentContact {
            // The contact type is read from "contact_type" and the guid from "contact_guid". Both
            // name parts come from splitting the same "full_name" value.
            return AssignmentContact(
                contactRef = parseContactByTypeKey(
                    json,
                    "contact_type",
                    json.optStringValue("contact_guid")
                ),
                first_name = DateParser.firstName(json.optStringValue("full_name")),
                last_name = DateParser.lastName(json.optStringValue("full_name")),
                mobile_phone = json.optStringValue("phone"),
                email = json.optStringValue("email")
            )
        }
    }
}
