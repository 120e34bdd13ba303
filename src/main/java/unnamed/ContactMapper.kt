package unnamed

import app.fragments.LoanDocFolderFragment
import app.loan.DocumentStatus
import app.loan.Folder

/**
 * Null counts become 0 and null strings become "", so callers never see null for these fields; an
 * unknown status maps to UNDEFINED while the raw text is kept in status.
 */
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
