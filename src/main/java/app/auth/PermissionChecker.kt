package app.auth

import javax.inject.Inject
import javax.inject.Singleton
import android.annotation.SuppressLint
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.json2.findEnumOrDefault
import auth.SessionUser

@Singleton
class PermissionChecker @Inject constructor(private val sessionStorage: SessionStorage) {

    fun getContact(): ContactRef {
        return sessionStorage.getContact()
    }

    /** The signed-in user as the session stored it (defaults when signed out). */
    val user: SessionUser
        get() = SessionUser(
            id = sessionStorage.readInt("user_id") ?: -1,
            guid = sessionStorage.getString("guid").orEmpty(),
            contactId = sessionStorage.getString("contact_id").orEmpty(),
            contactGuid = sessionStorage.getString("contact_guid").orEmpty(),
            contactType = sessionStorage.getString("contact_type").orEmpty(),
            email = sessionStorage.getString("user_email").orEmpty(),
            name = sessionStorage.getString("first_name").orEmpty(),
            lastName = sessionStorage.getString("last_name").orEmpty(),
            accountType = sessionStorage.getString("account_type").orEmpty()
        )

    /** Who may send a document into a loan: staff, or a borrower who can see the loan's documents. */
    fun canSendDocuments(): Boolean {
        return isLoggedIn() && (isStaff() || canViewLoanDocs())
    }

    /** Loan officers and partners work loans and loan applications. */
    fun hasLoanAccess(): Boolean {
        return hasStaffAccess() || hasPermission("loan_context")
    }

    /** Pricing is for servicers with the pricing search feature. */
    fun hasPricingAccess(): Boolean {
        return isLoggedIn() && isServicer() && hasPermission("user_has_ob_search")
    }

    fun getAccountType(): ContactType {
        return sessionStorage.getString("account_type").findEnumOrDefault()
    }

    fun hasActiveLoan(): Boolean {
        // An active loan needs a token, an APP_USER account, and both the "has_loan_object" and
        // "user_has_myloan" flags set.
        return isLoggedIn() && isAppUser() && sessionStorage.isAnyTrue("has_loan_object") && sessionStorage.isAnyTrue("user_has_myloan")
    }

    fun hasStaffAccess(): Boolean {
        return isLoggedIn() && isStaff()
    }

    fun canAccessMyLoan(): Boolean {
        return isLoggedIn() && hasSessionPermission("user_has_myloan") && isServicerOrPartner()
    }

    fun hasMultiLoanAndMultiDoc(): Boolean {
        return hasPermission("user_has_multi_loan_and_multi_doc")
    }

    fun canViewLoanDocs(): Boolean {
        // Any one path grants access; the last one lets app users see documents before a loan
        // exists.
        return hasActiveLoan() || hasPermission("user_has_1003") || (isAppUser() && hasPermission("canViewLoanDocsPriorToLoan"))
    }

    /**
     * Logged-in users are checked against session flags, logged-out users fall back to profile
     * flags; some permissions also require a given account type.
     */
    fun hasPermission(permission: String): Boolean {
        return when (permission) {
            "user_has_myloan" -> if (isLoggedIn()) hasSessionPermission(permission) && isAppUser() else checkProfilePermission(permission)
            "user_has_1003" -> isLoggedIn() && hasSessionPermission(permission) && isAppUser()
            "user_has_cobrand" -> isLoggedIn() && checkProfilePermission(permission) && hasSessionPermission(permission)
            "user_has_unassociated_prequal",
            "user_has_prequal",
            "user_has_pre_approval",
            "allowViewMobileLoanDocs" -> isLoggedIn() && hasSessionPermission(permission)
            "has_mobile_lo_1003_enabled" -> isLoggedIn() && hasSessionPermission(permission) && isServicer()
            "user_has_scanner" -> if (isLoggedIn()) hasSessionPermission(permission) else checkProfilePermission(permission)
            else -> if (isLoggedIn()) hasSessionPermission(permission) else checkProfilePermission(permission)
        }
    }

    fun isAppUser(): Boolean {
        return getAccountType() == ContactType.APP_USER
    }

    fun isLoggedIn(): Boolean {
        return sessionStorage.hasToken()
    }

    fun isPartner(): Boolean {
        return getAccountType() == ContactType.PARTNER
    }

    fun isPartnerOrTeamMember(): Boolean {
        return isPartner() || isTeamMember()
    }

    fun isServicer(): Boolean {
        return getAccountType() == ContactType.SERVICER
    }

    fun isServicerOrPartner(): Boolean {
        return isServicer() || isPartner()
    }

    fun isStaff(): Boolean {
        return isServicer() || isPartner() || isTeamMember()
    }

    fun isTeamMember(): Boolean {
        return getAccountType() == ContactType.TEAM_MEMBER
    }

    /**
     * Checks only the stored flag, with no login or account type condition.
     */
    fun hasSessionPermission(permission: String): Boolean {
        return sessionStorage.isAnyTrue(permission)
    }

    // Maps a user permission to the matching profile flag
    @SuppressLint("WrongConstant")
    private fun checkProfilePermission(permission: String): Boolean {
        // Any permission not listed here has no profile flag and reads as false.
        return when (permission) {
            "user_has_myloan" -> sessionStorage.isAnyTrue("profile_has_myloan")
            "user_has_multi_loan_and_multi_doc" -> sessionStorage.isAnyTrue("profile_has_multi_loan_and_multi_doc")
            "user_has_cobrand" -> sessionStorage.isAnyTrue("profile_has_cobrand")
            "user_has_education" -> sessionStorage.isAnyTrue("profile_has_education")
            "user_has_scanner" -> sessionStorage.isAnyTrue("profile_has_scanner")
            "user_has_calculator" -> sessionStorage.isAnyTrue("profile_has_calculator")
            else -> false
        }
    }

    // ---- The same checks under the names the screens use ----

    /** A feature flag of the session (or of the profile when signed out). */
    fun isEnabled(feature: String): Boolean = hasPermission(feature)

    fun isFeatureEnabled(feature: String): Boolean = hasPermission(feature)

    fun hasFeature(feature: String): Boolean = hasPermission(feature)

    /** A stored session flag, read as is. */
    fun getBoolean(key: String): Boolean = hasSessionPermission(key)

    val isSignedIn: Boolean get() = isLoggedIn() && isAppUser()

    /** Borrowers use the app as app users. */
    fun isBorrower(): Boolean = isAppUser()

    fun isBorrowerMode(): Boolean = isAppUser()

    fun isNotAppUser(): Boolean = !isAppUser()

    fun isLoanOfficer(): Boolean = isServicer()

    fun isPartnerMode(): Boolean = isPartner()

    /** Partners and their team members. */
    fun hasPartnerAccess(): Boolean = isPartnerOrTeamMember()

    val userId: Int get() = user.id

    @get:JvmName("contactRef")
    val contact: ContactRef get() = getContact()

    /** The loan officer profile the session works under: the signed-in servicer's own contact. */
    val servicerProfile: ContactRef get() = getContact()

    val servicerProfileId: String get() = servicerProfile.id

    /** Loan documents are kept in folders for users with multi-loan / multi-doc. */
    fun hasDocFolders(): Boolean = hasMultiLoanAndMultiDoc()

    val canCreateLoan: Boolean get() = hasStaffAccess()

    val canAttachLoanDocs: Boolean get() = canSendDocuments()

    val canSelectContacts: Boolean get() = hasStaffAccess()

    val showNestedFolders: Boolean get() = hasDocFolders()

    val isEmailAllowed: Boolean get() = hasPermission("email_enabled")

    fun isCobrandingEnabled(): Boolean = hasPermission("user_has_cobrand")

    /** Loan officers share with borrowers, partners with their partners; everyone shares phone contacts. */
    fun canShareBorrowers(): Boolean = isServicer()

    fun canSharePartners(): Boolean = isPartnerOrTeamMember()

    fun canSharePhoneContacts(): Boolean = isLoggedIn()

    fun shouldConfirmSecureCommunication(): Boolean = hasPermission("confirm_secure_communication")

    fun isCrmSyncDisabled(): Boolean = hasSessionPermission("crm_sync_disabled")

    /** Staff see a loans tab; borrowers a single loan. */
    fun usesLoansTab(): Boolean = hasStaffAccess()

    /** The embedded loan app opens on its details unless the user is the borrower filling it in. */
    fun isLoanAppDetailsDefault(): Boolean = !isAppUser()

    /** A borrower whose loan is still a loan application (no loan object yet). */
    fun isNewLoan(): Boolean = isAppUser() && !hasSessionPermission("has_loan_object")

    fun shouldCloseActivity(): Boolean = !isAppUser()

    fun isProfileHidden(): Boolean = hasSessionPermission("profile_hidden")
}
