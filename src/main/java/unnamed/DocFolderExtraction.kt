/*
 * Turns a loan doc folders query response into a list of Folder values, dropping null entries and
 * null conversions.
 */
package unnamed

import com.apollographql.apollo.api.Response
import app.loan.Folder

internal val Response<LoanDocFoldersForLoanQuery.Data>.loanDocFolders: List<Folder>
  get() {
    val folders = mutableListOf<Folder>()
    data?.loan?.loanDocFolders?.mapNotNullTo(folders) { it?.fragments?.loanDocFolderFragment?.toContact() }
    return folders
  }

private val LoanDocFoldersForLoanQuery.Loan.loanDocFolders get() = loan_doc_folders
