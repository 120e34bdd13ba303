package credit.controllers

import app.credit.CreditReport
import app.fragments.CreditLoanBorrowerFragment
import unnamed.GetCreditLoanBorrowersQuery
import unnamed.GetCreditStatusQuery

// The credit view model's names for GraphQL fields and model members that exist under other names.

internal val GetCreditLoanBorrowersQuery.Loan.coBorrower: GetCreditLoanBorrowersQuery.Co_borrower?
    get() = co_borrower

internal val GetCreditLoanBorrowersQuery.Borrower.Fragments.creditLoanBorrower: CreditLoanBorrowerFragment
    get() = creditLoanBorrowerFragment

internal val GetCreditLoanBorrowersQuery.Co_borrower.Fragments.creditLoanBorrower: CreditLoanBorrowerFragment
    get() = creditLoanBorrowerFragment

/** The report types the lender offers (soft and hard pulls). */
internal val GetCreditStatusQuery.Data.creditPullOptions: GetCreditStatusQuery.CreditTypes get() = creditTypes

internal val GetCreditStatusQuery.Data.creditStatus: GetCreditStatusQuery.CreditState get() = creditState

internal val GetCreditStatusQuery.CreditState.orderStatus get() = state

internal fun CreditReport.Companion.from(report: GetCreditStatusQuery.CreditReport): CreditReport =
    fromResponse(report)
