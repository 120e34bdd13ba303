/*
 * Converts AUS finding fragments from the GraphQL layer into the app's Finding model. The full
 * fragment goes through toLoanSummary, which uses 0.0 for any absent number, false for an absent
 * waiver and an empty list for absent recommendations. The lite fragment goes through
 * toPartialLoanSummary and sets only guid, risk, loan type and submission date. Both share the
 * private helpers that turn the risk decision and loan type into string-resource labels, and
 * AusFindingMapper exposes the two conversions as plain functions.
 */
package app.mapper

import app.fragments.AusFinding
import app.fragments.AusFindingLite
import app.hermes.types.ConventionalType
import app.hermes.types.RiskDecision
import app.hermes.types.RunStatus
import com.ralmetia.loans.client.s__27013.R
import mortgage.aus.Finding
import mortgage.aus.AUSFinding.FindingIcon
import mortgage.aus.FindingStatus

/**
 * Only CONVENTIONAL has its own label; null and every other type fall to the unknown string.
 */
private fun loanTypeLabel(type: ConventionalType?): Int {
    return when (type) {
        ConventionalType.CONVENTIONAL -> R.string.aus_loan_type_conventional
        else -> R.string.aus_loan_type_unknown
    }
}

/**
 * REJECTED and unknown decisions both use the Other icon and differ only in their string; a null
 * decision maps to the unknown string.
 */
private fun riskAssessmentResult(decision: RiskDecision?): FindingIcon {
    return when (decision) {
        RiskDecision.APPROVED -> FindingIcon.Approve(R.string.aus_risk_assessment_approve)
        RiskDecision.REJECTED -> FindingIcon.Other(R.string.aus_risk_assessment_reject)
        RiskDecision.REFER -> FindingIcon.Refer(R.string.aus_risk_assessment_refer)
        else -> FindingIcon.Other(R.string.aus_risk_assessment_unknown)
    }
}

/**
 * Each recommendation is flattened to its fragment's text, and the run status is mapped through
 * toRunState.
 */
internal fun AusFinding.toLoanSummary(): Finding {
    return Finding(
        guid = guid,
        riskAssessment = riskAssessmentResult(this.riskAssessment),
        loanType = loanTypeLabel(loanType),
        purchasePrice = this.purchasePrice ?: 0.0,
        loanAmount = this.loanAmount ?: 0.0,
        loanToValueRatio = this.loanToValueRatio ?: 0.0,
        combinedLoanToValueRatio = this.combinedLoanToValueRatio ?: 0.0,
        highTotalLoanToValueRatio = this.highTotalLoanToValueRatio ?: 0.0,
        paymentInterestTaxInsurance = this.paymentInterestTaxInsurance ?: 0.0,
        liabilities = this.liabilities ?: 0.0,
        frontendDebtToIncomeRatio = this.frontendDebtToIncomeRatio ?: 0.0,
        backendDebtToIncomeRatio = this.backendDebtToIncomeRatio ?: 0.0,
        assetsRequired = this.assetsRequired ?: 0.0,
        assetsVerified = this.assetsVerified ?: 0.0,
        propertyWaiver = this.propertyWaiver ?: false,
        status = this.status.toRunState(),
        submissionAt = this.submissionAt,
        recommendations = this.recommendations?.map { it.fragments.recommendation.text } ?: emptyList()
    )
}

/**
 * Every Finding field not passed here must have a default in Finding, since the call compiles with
 * only four arguments.
 */
internal fun AusFindingLite.toPartialLoanSummary(): Finding {
    return Finding(
        guid = guid,
        riskAssessment = riskAssessmentResult(this.riskAssessment),
        loanType = loanTypeLabel(loanType),
        submissionAt = this.submissionAt
    )
}

/**
 * ERROR and any other status covered by else map to FindingStatus.ERROR.
 */
internal fun RunStatus.toRunState(): FindingStatus {
    return when (this) {
        RunStatus.NOT_RUN -> FindingStatus.NOT_RUN
        RunStatus.RUNNING -> FindingStatus.RUNNING
        RunStatus.COMPLETE -> FindingStatus.FINISHED
        RunStatus.ERROR -> FindingStatus.ERROR
        else -> FindingStatus.ERROR
    }
}

/** The mappings above called in the static form, as the AUS view model names them. */
object AusFindingMapper {
    /** A full finding (the latest one of a provider, or one opened from the list). */
    fun toFinding(finding: AusFinding): Finding = finding.toLoanSummary()

    /** An earlier finding of the list (identity, risk, loan type and date only). */
    fun toPreviousFinding(finding: AusFindingLite): Finding = finding.toPartialLoanSummary()
}
