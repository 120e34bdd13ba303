/*
 * Converts a paginated loan snapshot fragment into a Loan.SnapshotLoan. Nullable scalars are
 * replaced with fixed defaults of false, 0 or an empty string, and nested fragments are handed to
 * the parsers of the matching types. Appraisals drive a progress pair of total and completed
 * items. hasValue is imported twice, once under the alias value, so both names call the same
 * function.
 */
package app.loan

import app.fragments.PaginatedLoanSnapshotFragment
import app.json2.hasValue
import app.json2.toDateString
import app.json2.hasValue as value
import app.product.RateInfo

internal object LoanModelMapper : (PaginatedLoanSnapshotFragment) -> Loan.SnapshotLoan {
    override fun invoke(loan: PaginatedLoanSnapshotFragment): Loan.SnapshotLoan {
        val loanMilestones =
            loan.loan_milestones.filterNotNull().map {
                LoanMilestone.fromModel(it.fragments.loanMilestoneFragment)
            }
        // An appraisal counts as completed when any of its history nodes has a servicer_read
        // value. A null appraisal list gives 0, and null histories count as not completed. For
        // example, three appraisals where only one has a read report give 1 completed out of a
        // total of 3.
        val completedItemCount =
            loan.appraisals?.filterNotNull()?.count { appraisal ->
                appraisal.appraisal_histories?.nodes?.any { report ->
                    report?.servicer_read.hasValue()
                } ?: false
            } ?: 0
        return Loan.SnapshotLoan(
            loanInfo = LoanReference(LoanEntityType.LOAN, loan.guid, loan.id),
            updatedAt = loan.updated_at.toDateString(),
            createdAt = loan.created_at.toDateString(),
            loanAmount = loan.loan_amount?.toString(),
            isActive = loan.active.value(),
            isRateLockEnabled = loan.rate_lock_enabled.value(),
            isRateLocked = loan.rate_locked.value(),
            rateLockColor = loan.rate_lock_color ?: "",
            obRateInfo =
                loan.ob_loan?.fragments?.oBLoanFragment?.let {
                    // obRateInfo stays null unless the ob_loan fragment and its OB loan fragment
                    // are both present.
                    RateInfo.CREATOR.sdkParser(it)
                },
            disclosureAlertCount = loan.disclosure_alert_count ?: 0,
            pendingVoaOrders = loan.pending_voa_orders ?: 0,
            needingReportApprovalVoaOrders = loan.needing_report_approval_voa_orders ?: 0,
            borrowerPairs =
                loan.borrower_pairs
                    ?.filterNotNull()
                    ?.map {
                        BorrowerPair
                            .fromPair
                            .invoke(it.fragments.borrowerPairFragment)
                    }.orEmpty(),
            isLastCompletedMilestoneVisible =
                loan.is_last_completed_milestone_visible
                    ?: false,
            isPartnerCanViewDocStatusSection =
                loan.partner_can_view_doc_status_section
                    ?: false,
            isPartnerCanViewMilestones =
                loan.partner_can_view_milestones
                    ?: false,
            partnerLoanTaskCount =
                PartnerTaskCount.TASK_PARSER.invoke(
                    loan.partner_loan_task_count,
                ),
            milestones = loanMilestones,
            totalProgressItems = loan.appraisals?.filterNotNull()?.size ?: 0,
            completedProgressItems = completedItemCount,
        )
    }
}
