/*
 * Declares callbacks for account events (removal, clearing, update, verification, notes), a loan
 * refresh, a status change request, and three ways to add a document, each taking an optional
 * folder, a type and an optional altImage.
 */
package app.loans

import app.loan.Folder
import app.loan.LoanDoc
import app.loan.LoanReference
import app.loanform.AllowableCustomFormRequest

interface DocumentCallbacks {
    fun onAccountRemoved(account : LoanDoc)

    fun onLoanRefreshed(lastLoanGuid : LoanReference)

    fun onAccountCleared(account: LoanDoc)

    fun onAccountUpdated(account: LoanDoc)

    fun onAccountVerified(account: LoanDoc)

    /**
     * Both the account and the note may be null.
     */
    fun onAccountNoted(account: LoanDoc?, note : String?)

    fun onStatusChanged(request: AllowableCustomFormRequest)

    fun uploadDoc(folder: Folder?, type: String, altImage : String? = null)

    fun uploadLocalPhoto(folder: Folder?, type: String, altImage : String? = null)

    fun scanDoc(folder: Folder?, type: String, altImage : String? = null)
}
