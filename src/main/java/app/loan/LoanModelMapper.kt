package app.loan

import app.fragments.PaginatedLoanSnapshotFragment
import app.json2.hasValue
import app.json2.toDateString
import app.json2.value
import app.product.RateInfo

internal object LoanModelMapper : (PaginatedLoanSnapshotFragment) -> Loan.SnapshotLoan {
    override fun invoke(loan: PaginatedLoanSnapshotFragment): Loan.SnapshotLoan {
        val loanMilestones =
            loan.loanMilestones.filterNotNull().map {
                LoanMilestone.fromModel(it.fragments.loanMilestoneFragment)
            }
        val completedItemCount =
            loan.appraisals?.filterNotNull()?.sumOf { appraisal ->
                appraisal.details?.reports?.filter { report ->
                    hasValue(report?.completed)
                }?.size ?: 0
            } ?: 0
        return Loan.SnapshotLoan(
            loanInfo = LoanReference(LoanEntityType.LOAN, loan.guid, loan.id),
            updatedAt = loan.updatedAt.toDateString(),
            createdAt = loan.createdAt.toDateString(),
            loanAmount = loan.loanAmount?.toString(),
            isActive = loan.active.value(),
            isRateLockEnabled = loan.rateLockEnabled.value(),
            isRateLocked = loan.rateLocked.value(),
            rateLockColor = loan.rateLockColor ?: "",
            obRateInfo =
                loan.obLoan?.fragments?.rateInfoFragment?.let {
                    RateInfo.CREATOR.mapModel().invoke(it)
                },
            disclosureAlertCount = loan.disclosureAlertCount ?: 0,
            pendingVoaOrders = loan.pendingVoaOrders ?: 0,
            needingReportApprovalVoaOrders = loan.needingReportApprovalVoaOrders ?: 0,
            borrowerPairs =
                loan.borrowerPairs
                    ?.filterNotNull()
                    ?.map {
                        BorrowerPair
                            .fromModel()
                            .invoke(it.fragments.borrowerPairFragment)
                    }.orEmpty(),
            isLastCompletedMilestoneVisible =
                loan.isLastCompletedMilestoneVisible
                    ?: false,
            isPartnerCanViewDocStatusSection =
                loan.partnerCanViewDocStatusSection
                    ?: false,
            isPartnerCanViewMilestones =
                loan.partnerCanViewMilestones
                    ?: false,
            partnerLoanTaskCount =
                PartnerTaskCount.mapModel().invoke(
                    loan.partnerLoanTaskCount,
                ),
            milestones = loanMilestones,
            totalProgressItems = loan.appraisals?.filterNotNull()?.size ?: 0,
            completedProgressItems = completedItemCount,
        )
    }
}
