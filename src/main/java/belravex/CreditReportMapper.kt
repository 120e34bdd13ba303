package belravex

import mimero.payroll.MimeroLoan
import mimero.payroll.MimeroPayroll
import mimero.payroll.MimeroPayrollSummary
import f6.p_2
import unnamed.MimeroNetPayQuery
import java.math.BigDecimal

/**
 * Maps the net pay query response to [MimeroPayroll].
 * Handles nested payroll details and summary; missing values become empty strings or zero.
 */
fun p_2<MimeroNetPayQuery.Data>.toCreditReportsResponse(): MimeroPayroll {
    // A null response, net pay block or detail list yields an empty list, not an error; each
    // missing field falls back to an empty string or zero.
    val mimeroLoans = b()?.lbaWareNetPay?.payrollDetails
        ?.map { details ->
            MimeroLoan(
                loanNo = details.loanNo ?: "",
                loanId = details.loanId?.toString() ?: "",
                borrower = details.borr ?: "",
                loanAmount = details.loanAmt?.toBigDecimal() ?: BigDecimal.ZERO,
                compensationFeePercentage = details.bps?.toBigDecimal() ?: BigDecimal.ZERO,
                compensation = details.amount?.toBigDecimal() ?: BigDecimal.ZERO
            )
        } ?: emptyList()

    // The summary is built even when absent, so callers always get totals, zero if missing.
    val summary = b()?.lbaWareNetPay?.payrollSummary
    val mimeroSummary = MimeroPayrollSummary(
        totalLoanAmount = summary?.loanAmt?.toBigDecimal() ?: BigDecimal.ZERO,
        totalCompensation = summary?.amount?.toBigDecimal() ?: BigDecimal.ZERO
    )

    // Totals come from the summary as sent, not summed from the loans, so they may disagree.
    return MimeroPayroll(mimeroLoans, mimeroSummary)
}
