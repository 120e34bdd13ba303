/*
 * Gives the generated loan-details fields the camelCase names the mapper reads. Each getter
 * returns its field as it is, and itemId reads and writes LoanDetailItem.id directly.
 */
package app.mapper

import app.fragments.LoanDetailsBorrowerTasksFragment
import app.fragments.LoanDetailsGroupFragment
import app.fragments.LoanDetailsLoanDocFragment
import app.fragments.LoanDetailsLoanProgressFragment
import app.fragments.LoanDetailsLoanTaskFragment
import app.fragments.LoanDetailsRowsFragment
import app.loan.LoanDetailItem

// The loan-details fragments' fields under the names LoanDetailsMapper reads.

internal val LoanDetailsRowsFragment.LoanDetailsRow.typename: String get() = __typename

/**
 * __typename is the GraphQL type name of the row, which is how the mapper tells the row kinds
 * apart.
 */
internal val LoanDetailsGroupFragment.Row.typename: String get() = __typename

internal val LoanDetailsLoanTaskFragment.Task.typename: String get() = __typename

internal val LoanDetailsBorrowerTasksFragment.AsLoanDetailsBorrowerTask.Task.typename: String get() = __typename

/**
 * Has whatever type the generated loan_milestone_definition field has, since no type is declared.
 */
internal val LoanDetailsLoanProgressFragment.Milestone.loanMilestoneDefinition get() = loan_milestone_definition

internal val LoanDetailsLoanDocFragment.AsLoanDoc.imageUrl: String? get() = image_url

/**
 * Null when the server leaves can_view out; it is not turned into false here.
 */
internal val LoanDetailsLoanDocFragment.AsLoanDoc.canView: Boolean? get() = can_view

/** A row's group: the id shared by the rows of one group (LoanDetailItem.id). */
internal var LoanDetailItem.itemId: String?
    get() = id
    set(value) { id = value }

/** The requested-documents page (the upload buttons and the documents the loan asks for). */
fun com.apollographql.apollo.api.Response<unnamed.LoanDetailsLoanDocumentsQuery.Data>.mapUploadButtons(): List<LoanDetailItem?> =
    mapSectionPage()
