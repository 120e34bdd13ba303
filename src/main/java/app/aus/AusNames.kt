/*
 * Each getter returns the generated member as it stands, so nullability and type follow the
 * generated query classes, and the view model reads camelCase names for the borrower and findings
 * queries.
 */
package app.aus

import app.fragments.AUSLoanAppBorrowerFragment
import app.fragments.AUSLoanBorrowerFragment
import app.fragments.AusFindingLite
import unnamed.AusFindingsQuery
import unnamed.GetAUSLoanAppBorrowersQuery
import unnamed.GetAUSLoanBorrowersQuery

// The AUS view model's names for the fields that exist under other
// (snake case) names.

internal val GetAUSLoanAppBorrowersQuery.Data.userLoanApp: GetAUSLoanAppBorrowersQuery.User_loan_app?
    get() = user_loan_app

internal val GetAUSLoanAppBorrowersQuery.User_loan_app.coBorrower: GetAUSLoanAppBorrowersQuery.Co_borrower?
    get() = co_borrower

/**
 * The generated accessors keep the fragment name's leading capitals as aUS; these getters give
 * them the aus spelling, the same for borrower and co-borrower.
 */
internal val GetAUSLoanAppBorrowersQuery.Borrower.Fragments.ausLoanAppBorrowerFragment: AUSLoanAppBorrowerFragment
    get() = aUSLoanAppBorrowerFragment

internal val GetAUSLoanAppBorrowersQuery.Co_borrower.Fragments.ausLoanAppBorrowerFragment: AUSLoanAppBorrowerFragment
    get() = aUSLoanAppBorrowerFragment

/**
 * The loan-level borrower query gets the same renaming for its co-borrower, purpose and number.
 */
internal val GetAUSLoanBorrowersQuery.Loan.coBorrower: GetAUSLoanBorrowersQuery.Co_borrower? get() = co_borrower

internal val GetAUSLoanBorrowersQuery.Loan.loanPurpose: String? get() = loan_purpose

internal val GetAUSLoanBorrowersQuery.Loan.loanNumber: String? get() = loan_number

internal val GetAUSLoanBorrowersQuery.Borrower.Fragments.ausLoanBorrowerFragment: AUSLoanBorrowerFragment
    get() = aUSLoanBorrowerFragment

internal val GetAUSLoanBorrowersQuery.Co_borrower.Fragments.ausLoanBorrowerFragment: AUSLoanBorrowerFragment
    get() = aUSLoanBorrowerFragment

/** The provider's earlier findings (getListQuery). */
internal val AusFindingsQuery.Data.findings: List<AusFindingsQuery.GetListQuery> get() = getListQuery

/**
 * Each earlier finding is read through its AusFindingLite fragment.
 */
internal val AusFindingsQuery.GetListQuery.Fragments.ausFinding: AusFindingLite get() = ausFindingLite
