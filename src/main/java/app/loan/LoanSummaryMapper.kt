/*
 * Builds the lighter Loan.BottomSheetLoan from a BottomSheetLoanFragment plus two separately
 * fetched inputs: a credit OrderStatus and a list of credit reports. Most fields are mapped as in
 * LoanModelConverter. Credit reports and appraisals are not passed through but reduced to counts:
 * the number of credit reports, the number of non-null appraisals, and the number of appraisal
 * history entries marked servicerRead.
 */
package app.loan

import app.fragments.BottomSheetLoanFragment
import app.hermes.types.OrderStatus
import app.json2.DateFormats
import app.json2.hasValue
import app.json2.isTruthy as isTrue
import app.loanform.AllowableCustomFormRequest
import app.product.RateInfo
import unnamed.BottomSheetLoanQuery
import unnamed.toContact

/**
 * The three inputs are independent. orderStatus is stored unchanged as creditState and
 * creditReports is only measured, so either may be null.
 */
internal object LoanSummaryMapper :
  (BottomSheetLoanFragment, OrderStatus?, List<BottomSheetLoanQuery.CreditReport>?) -> Loan.BottomSheetLoan {
  override fun invoke(
    loan: BottomSheetLoanFragment,
    orderStatus: OrderStatus?,
    creditReports: List<BottomSheetLoanQuery.CreditReport>?,
  ): Loan.BottomSheetLoan {
    val loanRef = LoanReference(
      loanType = LoanEntityType.LOAN,
      guid = loan.guid,
      id = loan.id,
    )
    val loanAppRef = loan.loanAppGuid?.let { LoanReference(loanType = LoanEntityType.LOAN_APP, guid = it) }
    // Compared with the full conversion, hasDisclosures comes from hasDisclosurePackages, contacts
    // come from loanDocFolders through the fragment's own toContact extension, and rate info uses
    // sdkParser. Example: for appraisals [A, null, B], where A's history nodes are [read, unread,
    // null] and B has no histories, appraisalTotal is 2 and completedReportCount is 1 + 0 = 1. A
    // null appraisals list gives 0 for both.
    return Loan.BottomSheetLoan(
      loanInfo = loanRef,
      loanAppId = loanAppRef,
      updatedAt = DateFormats.formatDate(loan.updatedAt),
      createdAt = DateFormats.formatDate(loan.createdAt),
      loanNumber = loan.loanNumber.toString(),
      loanProgram = loan.loanProgram ?: "",
      loanAmount = loan.loanAmount?.toString(),
      isActive = loan.active.hasValue(),
      isAllowCreditOrder = loan.allowCreditOrder.hasValue(),
      hasCreditReports = loan.hasCreditReports.hasValue(),
      isAllowLoanAppAccess = loan.allowLoanAppAccess.hasValue(),
      isPartnerCanViewDocStatusSection = loan.partnerCanViewDocStatusSection ?: false,
      isPartnerCanViewMilestones = loan.partnerCanViewMilestones ?: false,
      partnerLoanTaskCount = PartnerTaskCount.SUMMARY_PARSER(loan.partnerLoanTaskCount),
      isAllowPreApproval = loan.allowPreApproval.hasValue(),
      isAllowVoaOrder = loan.allowVoaOrder.hasValue(),
      isAllowPrequal = loan.allowPrequal.hasValue(),
      milestones = loan.loanMilestones.filterNotNull().map { milestone ->
        LoanMilestone.fromModel(milestone.fragments.loanMilestoneFragment)
      },
      contacts = loan.loanDocFolders
        ?.filterNotNull()
        ?.map { it.fragments.loanDocFolderFragment.toContact() }
        .orEmpty(),
      isRateLockEnabled = loan.rateLockEnabled.hasValue(),
      isRateLocked = loan.rateLocked.hasValue(),
      rateLockExpirationTime = loan.rateExpirationTime?.let { DateFormats.formatDate(it) } ?: "",
      obRateInfo = loan.obLoan?.fragments?.obLoanFragment?.let { obLoanFragment ->
        RateInfo.CREATOR.sdkParser(obLoanFragment)
      },
      canViewDuFindings = loan.canViewDuFindings.hasValue(),
      canRequestDuFindings = loan.canRequestDuFindings.hasValue(),
      hasDisclosures = loan.hasDisclosurePackages.hasValue(),
      isAllowRequestLoanInfoAccess = loan.allowRequestLoanInfoAccess.hasValue(),
      hasVoaOrder = loan.hasVoaOrder.hasValue(),
      pendingVoaOrders = loan.pendingVoaOrders ?: 0,
      needingReportApprovalVoaOrders = loan.needingReportApprovalVoaOrders ?: 0,
      allowableCustomFormRequests = loan.allowableCustomFormRequests
        ?.filterNotNull()
        ?.map {
          // Uses the CREATOR's FROM_DATA entry on allowableCustomFormRequestsFragment. Null
          // entries are filtered out first, and a null list becomes empty.
          AllowableCustomFormRequest.CREATOR.FROM_DATA(it.fragments.allowableCustomFormRequestsFragment)
        }
        .orEmpty(),
      borrowerPairs = loan.borrowerPairs
        ?.filterNotNull()
        ?.map { BorrowerPair.fromPair(it.fragments.borrowerPairFragment) }
        .orEmpty(),
      creditState = orderStatus,
      numCreditReports = creditReports?.size ?: 0,
      appraisalTotal = loan.appraisals?.filterNotNull()?.size ?: 0,
      // Total of flagged reports over all appraisals
      completedReportCount = loan.appraisals?.filterNotNull()?.sumOf { appraisal ->
        appraisal.appraisalHistories?.nodes?.count { it?.servicerRead.isTrue() } ?: 0
      } ?: 0,
    )
  }
}
