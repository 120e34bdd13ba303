package verification.controllers

import app.auth.PermissionChecker
import app.contacts3.ContactRef
import app.loan.LoanDoc
import fragments.LoanDocFragment

// The VOIE view model's names for members that exist under other names.

/** The servicer profile of the signed-in user (its contact reference). */
internal val PermissionChecker.servicerProfile: ContactRef get() = getContact()

/** The document of a LoanDocFragment (LoanDoc.apiParser). */
internal fun LoanDoc.CREATOR.fromFragmentConverter(fragment: LoanDocFragment): LoanDoc = apiParser()(fragment)
