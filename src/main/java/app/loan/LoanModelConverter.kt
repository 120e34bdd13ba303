/*
 * Turns a FullLoanFragment, imported as LoanFragment, into the same Loan.LocalLoan that
 * LoanJsonParser produces from JSON, mapping it field by field. Nullable strings collapse to an
 * empty string, nullable counts to 0 and nullable lists to an empty list. Dates go through
 * DateFormats.formatDate, and nested fragments are handed to each model's fromFragment or
 * fromModel factory. Null entries inside fragment lists are dropped with filterNotNull before they
 * are mapped.
 */
package app.loan

import app.fragments.FullLoanFragment as LoanFragment
import app.json2.DateFormats
import app.json2.hasValue
import app.loanform.AllowableCustomFormRequest
import app.product.RateInfo
import unnamed.toContact

/**
 * A stateless function object, usable wherever a (LoanFragment) -> Loan.LocalLoan is expected.
 */
internal object LoanModelConverter : (LoanFragment) -> Loan.LocalLoan {
  override fun invoke(loan: LoanFragment): Loan.LocalLoan {
    // Unlike the JSON path, this loan reference carries both the guid and the id taken from the
    // fragment.
    val loanRef = LoanReference(
      loanType = LoanEntityType.LOAN,
      guid = loan.guid,
      id = loan.id,
    )
    // A null loanAppGuid leaves loanAppId null. Otherwise a LOAN_APP reference is built from the
    // guid alone, without an id.
    val loanAppRef = loan.loanAppGuid?.let { LoanReference(loanType = LoanEntityType.LOAN_APP, guid = it) }
    // hasAppraisal, hasCompletedAppraisal, preApprovalLetterSent, loanDocs and appraisals are not
    // passed here, so they take the LocalLoan constructor defaults. Flags use hasValue() or ?:
    // false rather than the per-key defaults of the JSON parser, and this includes
    // isAllowVoaOrder. rateExpirationTime is formatted only when it is present and becomes ""
    // otherwise, whereas updatedAt and createdAt go to formatDate directly.
    return Loan.LocalLoan(
      loanInfo = loanRef,
      loanAppId = loanAppRef,
      updatedAt = DateFormats.formatDate(loan.updatedAt),
      createdAt = DateFormats.formatDate(loan.createdAt),
      loanNumber = loan.loanNumber ?: "",
      loanProgram = loan.loanProgram ?: "",
      loanPurpose = loan.loanPurpose ?: "",
      loanAmount = loan.loanAmount?.toString(),
      isActive = loan.active.hasValue(),
      loanTerm = loan.loanTerm?.toString() ?: "",
      loanTypeName = loan.loanType ?: "",
      loanAmortizationType = loan.amortizationType ?: "",
      isAllowCreditOrder = loan.allowCreditOrder.hasValue(),
      hasCreditReports = loan.hasCreditReports.hasValue(),
      isAllowLoanAppAccess = loan.allowLoanAppAccess.hasValue(),
      isPartnerCanViewDocStatusSection = loan.partnerCanViewDocStatusSection ?: false,
      isPartnerCanViewMilestones = loan.partnerCanViewMilestones ?: false,
      partnerLoanTaskCount = PartnerTaskCount.modelParser(loan.partnerTaskCount),
      isDynamicLettersEnabled = loan.dynamicLettersEnabled ?: false,
      hasLoanDocs = loan.hasLoanDocs.hasValue(),
      prequalLetterSent = loan.prequalLetterSent.hasValue(),
      isAllowPreApproval = loan.allowPreApproval.hasValue(),
      isAllowVoaOrder = loan.allowVoaOrder.hasValue(),
      isAllowPrequal = loan.allowPrequal.hasValue(),
      isAllowObSearch = loan.allowObSearch.hasValue(),
      milestones = loan.loanMilestones.filterNotNull().map { milestone ->
        LoanMilestone.fromModel(milestone.fragments.loanMilestoneFragment)
      },
      loanFolder = loan.loanFolder ?: "",
      loanProperty = LoanProperty.fromAddressFactory(loan.loanProperty?.fragments?.loanPropertyFragment),
      isRateLockEnabled = loan.rateLockEnabled.hasValue(),
      isRateLocked = loan.rateLocked.hasValue(),
      rateLockColor = loan.rateLockColor ?: "",
      rateLockExpirationTime = loan.rateExpirationTime?.let { DateFormats.formatDate(it) } ?: "",
      obRateInfo = loan.obLoan?.fragments?.obLoanFragment?.let { obLoanFragment ->
        RateInfo.CREATOR.fromFragment(obLoanFragment)
      },
      canViewDuFindings = loan.canViewDuFindings.hasValue(),
      canRequestDuFindings = loan.canRequestDuFindings.hasValue(),
      hasCustomFormRequests = loan.hasCustomFormRequests.hasValue(),
      hasDisclosures = loan.hasDisclosures.hasValue(),
      disclosureAlertCount = loan.disclosureAlertCount ?: 0,
      buyerAgent = loan.buyerAgent?.let { Agent.fromFragment(it.fragments.agentFragment) },
      sellerAgent = loan.sellerAgent?.let { Agent.fromFragment(it.fragments.agentFragment) },
      isAllowRequestLoanInfoAccess = loan.allowRequestLoanInfoAccess.hasValue(),
      isLastCompletedMilestoneVisible = loan.isLastCompletedMilestoneVisible.hasValue(),
      loanDetails = loan.loanDetails
        ?.filterNotNull()
        ?.map { LoanDetail.fromFragment(it.fragments.loanDetailFragment) },
      hasVoaOrder = loan.hasVoaOrder.hasValue(),
      pendingVoaOrders = loan.pendingVoaOrders ?: 0,
      needingReportApprovalVoaOrders = loan.needingReportApprovalVoaOrders ?: 0,
      allowableCustomFormRequests = loan.allowableCustomFormRequests
        ?.filterNotNull()
        ?.map {
          // The trailing .orEmpty() applies to the whole safe-call chain. A null
          // allowableCustomFormRequests therefore yields an empty list instead of null, and so
          // does a list that holds only nulls.
          AllowableCustomFormRequest.CREATOR.fromFragment(it.fragments.allowableCustomFormRequestFragment)
        }
        .orEmpty(),
      borrowerPairs = loan.borrowerPairs
        ?.filterNotNull()
        ?.map { BorrowerPair.fromFragment(it.fragments.borrowerPairFragment) }
        .orEmpty(),
      loanBorrower = loan.loanBorrower?.let { LoanBorrower.fromFragment(it.fragments.loanBorrowerFragment) },
      loanDocFolders = loan.contacts
        ?.filterNotNull()
        ?.map { toContact(it.fragments.contactFragment) }
        .orEmpty(),
    )
  }
}
