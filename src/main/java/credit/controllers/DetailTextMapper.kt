package credit.controllers

import app.credit.CreditBorrower

// maps a borrower to the text shown for it
internal class DetailTextMapper : (CreditBorrower) -> CharSequence {
    /**
     * Shows only the borrower's full name.
     */
    override fun invoke(borrower: CreditBorrower): CharSequence = borrower.fullName
}
