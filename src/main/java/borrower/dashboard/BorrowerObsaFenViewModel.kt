package borrower.dashboard

import app.document.Document
import app.scan.DocumentUploader
import borrower.dashboard.state.DashboardFolderScreenState
import cards.CardModel
import io.reactivex.Completable

/** The Compose dashboard's view model: the borrower dashboard's view model (its Compose part). */
typealias BorrowerObsaFenViewModel = app.loan.mapping2.BorrowerDashboardViewModel

/** Uploads [doc] under the request id [key]. */
internal fun DocumentUploader.send(key: String, doc: Document): Completable = upload(key, doc)

/** The folder state once [doc] went up: it is no longer a draft. */
internal fun DashboardFolderScreenState.withSubmitted(doc: CardModel.Document): DashboardFolderScreenState = removeDraft(doc)

/** The folder's cards take taps again once the uploads of a batch have [finished]. */
internal fun DashboardFolderScreenState.withSubmitting(finished: Boolean): DashboardFolderScreenState = withClickable(finished)
