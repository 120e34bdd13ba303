package verification.controllers

import app.loan.LoanDoc
import fragments.LoanDocFragment

// The VOIE view model's names for members that exist under other names.

/** The document of a LoanDocFragment (LoanDoc.apiParser). */
internal fun LoanDoc.CREATOR.fromFragmentConverter(fragment: LoanDocFragment): LoanDoc = apiParser()(fragment)
