/*
 * Queries credit status for a loan or loan application over GraphQL and copies the response into
 * CreditViewModel state. The loan type picks both the query's id argument and the borrower
 * initializer that runs. After that, the pull kinds, last update date, report kind label, report
 * list and order status are set, and loading is cleared last.
 */
package credit.controllers

import app.credit.CreditReport
import app.hermes.types.CreditPullType
import app.hermes.types.OrderStatus
import app.json2.getString
import app.json2.setValueSafe
import app.loan.LoanEntityType
import app.loan.LoanReference
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.loans.client.app.R
import unnamed.GetCreditStatusQuery

internal suspend fun CreditViewModel.initState(
    loanID: LoanReference
) {
    //now do our query
    val result = when (loanID.loanType) {
        // Loans and remote loans send the guid as loanGuid and applications send it as
        // loanAppGuid, so the other argument stays absent.
        LoanEntityType.LOAN, LoanEntityType.REMOTE_LOAN -> {
            snServiceProvider.graphqlClient.query(GetCreditStatusQuery(loanGuid = Input.optional(loanID.guid))).await()
        }
        LoanEntityType.LOAN_APP -> {
            snServiceProvider.graphqlClient
                .query(GetCreditStatusQuery(loanAppGuid = Input.optional(loanID.guid))).await()
        }
    }

    result.apply {
        when (loanID.loanType) {
            LoanEntityType.LOAN, LoanEntityType.REMOTE_LOAN -> {
                resumeInitializeBorrowersForLoan(data)
            }
            LoanEntityType.LOAN_APP -> {
                resumeInitializeBorrowersForLoanApp(data)
            }
        }

        // Each kind maps to its pull option, which is null when data or creditPullOptions is
        // missing.
        setAvailableCreditReportTypes(
            mapOf(
                CreditViewModel.Constants.CreditReportKind.SOFT to data?.creditPullOptions?.softCreditCheck,
                CreditViewModel.Constants.CreditReportKind.HARD to data?.creditPullOptions?.hardCreditCheck
            )
        )

        //if there's nothing on the report, just make it um, empty
        setLastUpdatedDate(data?.creditReports?.firstOrNull()?.updatedDate ?: "")
        // The label comes from the first report only. A missing report, or a type other than SOFT
        // or HARD, gives an empty string.
        setReportType(data?.creditReports?.firstOrNull()?.creditType?.let {
            when (it) {
                CreditPullType.SOFT -> app.getString(R.string.soft)
                CreditPullType.HARD -> app.getString(R.string.hard)
                else -> ""
            }
        } ?: "")

        creditReportsMutable.setValueSafe(data?.creditReports?.map {
            CreditReport.from(it)
        } ?: listOf())

        // A response without creditStatus is reported as UNKNOWN_ERROR_RECEIVED.
        val status = data?.creditStatus?.orderStatus ?: OrderStatus.UNKNOWN_ERROR_RECEIVED
        orderStatus.setValueSafe(status)
        loading.setValueSafe(false)
    }
}
