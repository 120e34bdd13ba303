/*
 * Converts a loan document folder fragment into a Folder, replacing every null scalar with 0, an
 * empty string or an empty list. Documents come from the fragment's loan docs, and the document
 * status is looked up from the raw status string. The private extension properties that follow let
 * the mapper read the fragment's fields.
 */
package unnamed

import app.fragments.LoanDocFolderFragment
import app.loan.DocumentStatus
import app.loan.Folder

internal fun LoanDocFolderFragment.toContact(): Folder =
  Folder(
    borrowerCompleteCount = borrowerCompleteCount ?: 0,
    borrowerMarkedCompletedAt = borrowerMarkedCompletedAt,
    guid = guid,
    documents = loanDocs?.mapNotNull { item -> item?.fragments?.partnerProfileFragment?.fragmentToProfile() }
      ?: emptyList(),
    name = name ?: "",
    documentStatus = DocumentStatus.fromValue(status) ?: DocumentStatus.UNDEFINED,
    status = status ?: "",
    statusMessage = statusMessage ?: "",
  )

// The fragment's snake_case fields under the names the mapper reads.
private val LoanDocFolderFragment.borrowerCompleteCount get() = borrower_complete_count
private val LoanDocFolderFragment.borrowerMarkedCompletedAt get() = borrower_marked_completed_at
private val LoanDocFolderFragment.loanDocs get() = loan_docs
private val LoanDocFolderFragment.statusMessage get() = status_message
private val LoanDocFolderFragment.LoanDoc.LoanDocFragments.partnerProfileFragment get() = loanDocFragment
private fun DocumentStatus.Companion.fromValue(status: String?) = fromKey(status)
