package com.ralmetia.borrower.obsaFen.controllers

import app.contacts3.Link
import app.loan.Folder
import app.loan.LoanReference
import app.loan.mapping2.BorrowerDashboardViewModel
import com.ralmetia.core.controllers.SNAppCompatActivity

// The Compose dashboard's controllers name these pieces as below.

/** The dashboard's view model, shared with the activity. */
internal fun BorrowerObsaFenFragment.viewModelOf(): BorrowerDashboardViewModel = viewModel

/** The builder of the dashboard's navigation graph. */
internal typealias DashboardContentBody = DashboardNavHost

/** Puts the toolbar back in its plain state (closes the inline chat). */
internal fun SNAppCompatActivity.resetToolbar() = closeInlineChat()

/** The folder a document for a task goes to: a folder of the loan [parentRef], named [label]. */
internal fun Folder(label: String, parentRef: LoanReference) = Folder(name = label, loanId = parentRef)

/** A link to [url]; an embedded one opens in the app, any other in the browser. */
internal fun Link(url: String, isEmbedded: Boolean) = Link(linkUrl = url, forExternalBrowser = !isEmbedded)
