/*
 * Converts an Apollo GraphQL net-pay response into a MimeroPayroll. The payroll holds one
 * MimeroLoan for each payroll detail row, plus a summary of totals. A null at any level of the
 * nested response falls back to a default value instead of throwing.
 */
package belravex

import mimero.payroll.MimeroLoan
import mimero.payroll.MimeroPayroll
import mimero.payroll.MimeroPayrollSummary
import com.apollographql.apollo.api.Response
import unnamed.MimeroNetPayQuery
import java.math.BigDecimal

/**
 * Maps the net pay query response to [MimeroPayroll].
 * Handles nested payroll details and summary; missing values become empty strings or zero.
 */
fun Response<MimeroNetPayQuery.Data>.toCreditReportsResponse(): MimeroPayroll {
    // If data, lbaWareNetPay or payrollDetails is null, the whole safe-call chain short-circuits
    // to an empty list. Otherwise each row is mapped field by field, and loanID is stored as its
    // string form.
    val mimeroLoans = data?.lbaWareNetPay?.payrollDetails
        ?.map { details ->
            MimeroLoan(
                loanNo = details.loanNo ?: "",
                loanId = details.loanID?.toString() ?: "",
                borrower = details.borr ?: "",
                loanAmount = details.loanAmt?.toBigDecimal() ?: BigDecimal.ZERO,
                bps = details.bps?.toBigDecimal() ?: BigDecimal.ZERO,
                compensation = details.amount?.toBigDecimal() ?: BigDecimal.ZERO
            )
        } ?: emptyList()

    val summary = data?.lbaWareNetPay?.payrollSummary
    // The summary object is always built, so a response without payrollSummary still gives totals
    // of zero, never a null summary.
    val mimeroSummary = MimeroPayrollSummary(
        totalLoanAmount = summary?.loanAmt?.toBigDecimal() ?: BigDecimal.ZERO,
        totalCompensation = summary?.amount?.toBigDecimal() ?: BigDecimal.ZERO
    )

    return MimeroPayroll(mimeroLoans, mimeroSummary)
}
