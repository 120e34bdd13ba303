/*
 * Adds read-only camelCase properties to the generated AUS findings type, its nested Borrower,
 * Analysis, Loan_detail, Property and Messages types, and the summary type. Each property returns
 * the matching snake_case field unchanged. Nothing is converted or defaulted: types and
 * nullability are the generated ones, so a null field reads as null. Int.formatted groups digits
 * with the default locale's integer format, so 1200 reads as 1,200 only where that locale's
 * separator is a comma.
 */
package app.du.mapping

import app.fragments.AusFindingsSummaryType
import fragments.AusFindingsType
import java.util.Date

// The DU screens read the AUS findings' GraphQL types (fields named as in the schema, snake_case)
// by the camelCase names of the generated models; these are those names.

val AusFindingsType.ausIdentifier: String get() = aus_identifier
/**
 * ausIdentifier and submittedBy are non-null only because their generated fields are; the rest
 * pass null through.
 */
val AusFindingsType.lenderLoanNumber: String? get() = lender_loan_number
val AusFindingsType.submissionNumber: String? get() = submission_number
val AusFindingsType.submissionDate: Date? get() = submission_date
val AusFindingsType.resultsDate: Date? get() = results_date
val AusFindingsType.submittedBy: String get() = submitted_by
/**
 * Returns the nested generated type, whose own fields get names in the Loan_detail block below.
 */
val AusFindingsType.loanDetail: AusFindingsType.Loan_detail? get() = loan_detail

val AusFindingsType.Borrower.borrowerName: String? get() = borrower_name

val AusFindingsType.Analysis.housingExpenseRatio: Double? get() = housing_expense_ratio
val AusFindingsType.Analysis.totalExpenseRatio: Double? get() = total_expense_ratio
val AusFindingsType.Analysis.reserveMonths: Int? get() = reserve_months

val AusFindingsType.Loan_detail.amortizationTerm: Int? get() = amortization_term
val AusFindingsType.Loan_detail.amortizationType: String? get() = amortization_type
val AusFindingsType.Loan_detail.interestRate: Double? get() = interest_rate
val AusFindingsType.Loan_detail.loanTypeCode: String? get() = loan_type_code
/**
 * Names follow the field exactly with underscores dropped, so purposeof_loan becomes purposeofLoan
 * and keeps the lower-case "of".
 */
val AusFindingsType.Loan_detail.purposeofLoan: String? get() = purposeof_loan
val AusFindingsType.Loan_detail.purposeofRefi: String? get() = purposeof_refi
val AusFindingsType.Loan_detail.combinedLoanAmount: Double? get() = combined_loan_amount

val AusFindingsType.Property.salesPrice: Double? get() = sales_price
val AusFindingsType.Property.propertyStreetAddress: String? get() = property_street_address
val AusFindingsType.Property.propertyCity: String? get() = property_city
val AusFindingsType.Property.propertyState: String? get() = property_state
val AusFindingsType.Property.propertyZipCode: String? get() = property_zip_code
val AusFindingsType.Property.propertyAppraisedValue: Double? get() = property_appraised_value
val AusFindingsType.Property.subjectPropertyTypeCode: String? get() = subject_property_type_code
val AusFindingsType.Property.propertyWillBe: String? get() = property_will_be
val AusFindingsType.Property.numberUnits: String? get() = number_units

/**
 * No declared type: these take whatever types the generated message fields have.
 */
val AusFindingsType.Messages.risksAndEligibility get() = risks_and_eligibility
val AusFindingsType.Messages.loanStrengthsWeaknesses get() = loan_strengths_weaknesses
val AusFindingsType.Messages.verificationAndApprovalConditions get() = verification_and_approval_conditions

/**
 * The summary type gets the same names for its subset of fields; the extension receivers differ,
 * so the names don't clash, and code reads either type alike.
 */
val AusFindingsSummaryType.ausIdentifier: String get() = aus_identifier
val AusFindingsSummaryType.submissionDate: Date? get() = submission_date
val AusFindingsSummaryType.loanDetail: AusFindingsSummaryType.Loan_detail? get() = loan_detail
val AusFindingsSummaryType.Analysis.housingExpenseRatio: Double? get() = housing_expense_ratio
val AusFindingsSummaryType.Analysis.totalExpenseRatio: Double? get() = total_expense_ratio
val AusFindingsSummaryType.Loan_detail.loanTypeCode: String? get() = loan_type_code
val AusFindingsSummaryType.Loan_detail.interestRate: Double? get() = interest_rate
val AusFindingsSummaryType.Loan_detail.combinedLoanAmount: Double? get() = combined_loan_amount

/** A whole number of the findings (months, a term) as shown: digits grouped, e.g. 1,200. */
internal val Int.formatted: String get() = java.text.NumberFormat.getIntegerInstance().format(this)
