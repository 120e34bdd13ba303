/*
 * Property-style extensions over the form view models' getters and setters, so form screens can
 * read and write state as properties. Each one forwards directly to a single accessor and adds no
 * caching or checks, so every read asks the view model again.
 */
package com.ralmetia.forms.controllers

import app.loanform.CustomFormRequestsViewModel
import app.loanform.LoanForm
import app.loanform.NotificationViewModel
import io.reactivex.Completable

// The form screens read the form view models' state as properties; these are those properties
// over the view models' accessors.

/** The form being filled in. */
val NotificationViewModel.selectedItem: LoanForm? get() = getSelectedItem()

/** The form's current phase. */
var NotificationViewModel.pendingCount: Int
    get() = getPendingCount()
    set(value) = setPendingCount(value)

/** The current page of the phase (0 when none is set). */
val NotificationViewModel.statusCode: Int get() = getStatusCode()

/** The current page of the phase, null before one is set. */
val NotificationViewModel.statusCodeOrNull: Int? get() = getStatusCodeOrNull()

/** The next page of [phase] after [currentPage] that is shown (or [currentPage], clamped). */
fun LoanForm.nextVisiblePage(phase: Int, currentPage: Int): Int = getPageDefsCount(phase, currentPage)

/**
 * Borrowers currently chosen to receive the form request.
 */
internal val CustomFormRequestsViewModel.selectedBorrowers: List<CustomFormRequestsViewModel.SelectedBorrower>
    get() = getSelectedBorrowers()

/**
 * How many borrowers are chosen, as the view model counts them.
 */
internal val CustomFormRequestsViewModel.selectedCount: Int get() = getSelectedCount()

/** Sends the form request to the [selected] borrowers. */
internal fun CustomFormRequestsViewModel.sendRequests(selected: List<CustomFormRequestsViewModel.SelectedBorrower>): Completable =
    submitRequests(selected)
