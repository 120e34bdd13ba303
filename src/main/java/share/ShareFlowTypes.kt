/*
 * Aliases for the share flow's types, plus two classes. ShareOptions is a mutable form filled by
 * the user or from a Prospect. ShareSession reads the signed-in user's role and permissions
 * through PermissionChecker each time one of its properties is read.
 */
package share

import app.auth.PermissionChecker
import auth.SessionUser

/** Who is shared with in the unified share flow: a borrower (prospect) or a partner (agent). */
typealias ShareRole = ShareType

/** The texts of a share (e-mail subject and body, SMS) as the server or the app builds them. */
typealias ShareContent = SharingContent

/** A person the share flow can send to: a phone contact or a search result of the app's contacts. */
typealias ActionOption = ShareSearchResult

/**
 * What the user entered for a borrower share (the prospect the flow creates) and what was sent to
 * them.
 */
class ShareOptions(
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var phone: String = "",
    var cellPhone: String = "",
    var note: String = "",
    var sacId: String? = null,
    var servicerId: String? = null,
    var sentEmail: Boolean = false,
    var sentText: Boolean = false
) {
    /** The prospect a share flow was opened with fills the form. */
    constructor(prospect: Prospect) : this(
        firstName = prospect.firstName,
        lastName = prospect.lastName,
        email = prospect.email,
        phone = prospect.phone,
        note = prospect.message.orEmpty(),
        sentEmail = prospect.sendEmail,
        sentText = prospect.sendSms
    )

    /** The e-mail the share goes out from (the loan officer's). */
    var senderEmail: String = ""

    val hasEmailAndPhone: Boolean get() = email.isNotBlank() && phone.isNotBlank()

    /**
     * Whitespace-only text counts as missing, so phone "  " with a filled email is e-mail only.
     */
    val hasEmailOnly: Boolean get() = email.isNotBlank() && phone.isBlank()

    /**
     * Needs a non-blank phone and a blank e-mail.
     */
    val hasPhoneOnly: Boolean get() = phone.isNotBlank() && email.isBlank()
}

/** The signed-in user as the share flow sees them. */
class ShareSession(private val permissions: PermissionChecker) {
    /**
     * Getters, not stored values, so a change of user or permissions shows on the next read.
     */
    val isPartner: Boolean get() = permissions.isPartner()

    /** The signed-in user's own contact details (their e-mail is the sender's). */
    val contactRef: SessionUser get() = permissions.user

    /** An assistant sharing for a loan officer. */
    val isDelegate: Boolean get() = permissions.user.accountType == "delegate"

    /**
     * Checks the exact "sac_user" permission string, as isDelegate compares the account type with
     * "delegate" exactly, case included.
     */
    val isSacUser: Boolean get() = permissions.hasPermission("sac_user")

    /** Search the app's own contacts (not only the phone's) while typing a recipient. */
    val isSnSearchEnabled: Boolean get() = permissions.hasPermission("sn_search_enabled")
}

/** The view model of the unified share flow (UnifiedShareFlowActivity and its fragments). */
typealias UnifiedShareFlowViewModel = ShareFlowViewModel
