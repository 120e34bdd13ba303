package borrower.dashboard

import app.loan.Assignment
import app.loan.DocumentStatus
import app.loan.LoanDoc
import app.loan.LoanReference
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import java.util.Date

// The Compose dashboard's item handler names these pieces as below.

/** Scans a document for the disclosure task [assignment]. */
internal fun DocHandlerFragment.showDisclosure(assignment: Assignment) = scanDoc(assignment)

/** Picks a file for the disclosure task [assignment]. */
internal fun DocHandlerFragment.showDisclosureDoc(assignment: Assignment) = uploadDoc(assignment)

/** A LoanDoc for the viewer, built from a dashboard card whose fields may be missing. */
internal fun LoanDoc(
    id: String?, name: String?, doc_type: String?, image_url: String?, title: String?, guid: String?,
    status: DocumentStatus?, notes: String?, borrower_completed_at: Date?, can_view: Boolean,
    loanID: LoanReference?, loanAppID: LoanReference?, folderGuid: String?
) = LoanDoc(
    id.orEmpty(), name.orEmpty(), doc_type.orEmpty(), image_url, title.orEmpty(), guid.orEmpty(),
    status ?: DocumentStatus.UNDEFINED, notes.orEmpty(), borrower_completed_at, can_view, loanID, loanAppID, folderGuid
)

/** A link to [url]; an external one opens in the browser. */
internal fun Link(url: String, external: Boolean) = app.contacts3.Link(linkUrl = url, forExternalBrowser = external)
