/*
 * Read-only extension properties that hand back the generated snake_case fields under camelCase
 * names. Each getter only reads its field, so values and nullability pass through unchanged.
 */
package app.underwriting

import unnamed.AusFindingsForLoanQuery
import unnamed.AusFindingsMutation
import unnamed.AusSummaryFindingsForLoanQuery

// The AUS view model's camel-case names for the GraphQL fields of its operations, and the names
// the AUS screens give the view model.

internal val AusFindingsMutation.Data.fetchNewFindings: AusFindingsMutation.Fetch_new_findings?
    get() = fetch_new_findings

internal val AusFindingsMutation.Fetch_new_findings.ausFindings: AusFindingsMutation.Aus_findings?
    get() = aus_findings

/**
 * The findings query and the summary query get the same two names, so both loan types read alike.
 */
internal val AusFindingsForLoanQuery.Loan.newDuFindingsAvailable: Boolean get() = new_du_findings_available

internal val AusFindingsForLoanQuery.Loan.mostRecentAusFindings: AusFindingsForLoanQuery.Most_recent_aus_findings?
    get() = most_recent_aus_findings

internal val AusSummaryFindingsForLoanQuery.Loan.newDuFindingsAvailable: Boolean get() = new_du_findings_available

internal val AusSummaryFindingsForLoanQuery.Loan.mostRecentAusFindings: AusSummaryFindingsForLoanQuery.Most_recent_aus_findings?
    get() = most_recent_aus_findings
