/*
 * Maps the generated full loan GraphQL fragment onto camelCase names with extension getters, and
 * gives the model parsers a fromFragment or call form under one naming, so the loan converter
 * reads fragment fields and builds nested models without knowing the generated names. Every getter
 * only returns the matching fragment field; nothing is parsed or defaulted here. Where a type is
 * written, the getter is fixed to that type, while the others keep the fragment field's own type.
 */
package app.loan

import app.fragments.FullLoanFragment
import app.fragments.LoanDocFolderFragment
import app.fragments.LoanPartnerFragment
import app.fragments.OBLoanFragment
import app.loanform.AllowableCustomFormRequest
import app.fragments.AllowableCustomFormRequestsFragment
import app.product.RateInfo
import unnamed.toContact

// The full loan fragment's fields, and the model parsers, under the names LoanModelConverter
// reads (FullLoanFragment keeps the GraphQL snake_case names).

internal val FullLoanFragment.guid: String get() = loan_guid
internal val FullLoanFragment.loanAppGuid: String? get() = loan_app_guid
internal val FullLoanFragment.updatedAt get() = updated_at
internal val FullLoanFragment.createdAt get() = created_at
internal val FullLoanFragment.loanNumber: String? get() = loan_number
internal val FullLoanFragment.loanProgram: String? get() = loan_program
internal val FullLoanFragment.loanPurpose: String? get() = loan_purpose
internal val FullLoanFragment.loanAmount: Double? get() = loan_amount
internal val FullLoanFragment.loanTerm: Int? get() = loan_term
internal val FullLoanFragment.loanType: String? get() = loan_type
internal val FullLoanFragment.amortizationType: String? get() = amortization_type
internal val FullLoanFragment.allowCreditOrder: Boolean? get() = allow_credit_order
internal val FullLoanFragment.hasCreditReports: Boolean? get() = has_credit_reports
internal val FullLoanFragment.hasLoanDocs: Boolean? get() = has_loan_docs
/**
 * allowLoanAppAccess, allowPrequal and the other flags typed Boolean without a question mark are
 * non-null, unlike most flags here.
 */
internal val FullLoanFragment.allowLoanAppAccess: Boolean get() = allow_loan_app_access
internal val FullLoanFragment.prequalLetterSent: Boolean? get() = prequal_letter_sent
internal val FullLoanFragment.allowPreApproval: Boolean? get() = allow_pre_approval
internal val FullLoanFragment.allowVoaOrder: Boolean? get() = allow_voa_order
internal val FullLoanFragment.allowPrequal: Boolean get() = allow_prequal
internal val FullLoanFragment.allowObSearch: Boolean? get() = allow_ob_search
internal val FullLoanFragment.partnerCanViewDocStatusSection: Boolean? get() = partner_can_view_doc_status_section
internal val FullLoanFragment.partnerCanViewMilestones: Boolean? get() = partner_can_view_milestones
internal val FullLoanFragment.dynamicLettersEnabled: Boolean? get() = dynamic_letters_enabled
internal val FullLoanFragment.partnerTaskCount get() = partner_loan_task_count
internal val FullLoanFragment.loanMilestones get() = loan_milestones
internal val FullLoanFragment.loanFolder: String? get() = loan_folder
internal val FullLoanFragment.loanProperty get() = loan_property
internal val FullLoanFragment.rateLockEnabled: Boolean? get() = rate_lock_enabled
internal val FullLoanFragment.rateLocked: Boolean? get() = rate_locked
internal val FullLoanFragment.rateLockColor: String? get() = rate_lock_color
internal val FullLoanFragment.rateExpirationTime get() = rate_expiration_time
/**
 * ob_loan holds the rate info fragment that RateInfo.fromFragment below parses.
 */
internal val FullLoanFragment.obLoan get() = ob_loan
internal val FullLoanFragment.canViewDuFindings: Boolean get() = can_view_du_findings
internal val FullLoanFragment.canRequestDuFindings: Boolean get() = can_request_du_findings
internal val FullLoanFragment.hasCustomFormRequests: Boolean get() = has_custom_form_requests
/**
 * The field is renamed as well as recased: the fragment's has_disclosure_packages is read as
 * hasDisclosures.
 */
internal val FullLoanFragment.hasDisclosures: Boolean? get() = has_disclosure_packages
internal val FullLoanFragment.disclosureAlertCount: Int? get() = disclosure_alert_count
/**
 * Buyer and seller agent share LoanPartnerFragment, and Agent.fromFragment parses both.
 */
internal val FullLoanFragment.buyerAgent get() = buyer_agent
internal val FullLoanFragment.sellerAgent get() = seller_agent
internal val FullLoanFragment.allowRequestLoanInfoAccess: Boolean? get() = allow_request_loan_info_access
internal val FullLoanFragment.isLastCompletedMilestoneVisible: Boolean? get() = is_last_completed_milestone_visible
internal val FullLoanFragment.loanDetails get() = loan_details
internal val FullLoanFragment.hasVoaOrder: Boolean? get() = has_voa_order
internal val FullLoanFragment.pendingVoaOrders: Int? get() = pending_voa_orders
internal val FullLoanFragment.needingReportApprovalVoaOrders: Int? get() = needing_report_approval_voa_orders
internal val FullLoanFragment.allowableCustomFormRequests get() = allowable_custom_form_requests
internal val FullLoanFragment.borrowerPairs get() = borrower_pairs
internal val FullLoanFragment.loanBorrower get() = borrower

/** The loan's document folders (the loan's "contacts" in the older model). */
internal val FullLoanFragment.contacts get() = loan_doc_folders

/**
 * Nested objects expose their fragment through a Fragments holder; these getters take the embedded
 * fragment out of it so the fromFragment functions below can parse it.
 */
internal val FullLoanFragment.Ob_loan.Fragments.obLoanFragment: OBLoanFragment get() = oBLoanFragment
internal val FullLoanFragment.Buyer_agent.Fragments.agentFragment: LoanPartnerFragment get() = loanPartnerFragment
internal val FullLoanFragment.Seller_agent.Fragments.agentFragment: LoanPartnerFragment get() = loanPartnerFragment
internal val FullLoanFragment.Allowable_custom_form_request.Fragments.allowableCustomFormRequestFragment: AllowableCustomFormRequestsFragment
    get() = allowableCustomFormRequestsFragment
/**
 * Named contactFragment because folders are the loan's contacts in the older model; it yields the
 * folder fragment that toContact turns into a Folder.
 */
internal val FullLoanFragment.Loan_doc_folder.Fragments.contactFragment: LoanDocFolderFragment get() = loanDocFolderFragment

/**
 * Each of these routes a fromFragment or modelParser call to the parser the model already has, so
 * callers use one name for every nested model and nothing is added on top.
 */
internal val PartnerTaskCount.Companion.modelParser get() = PartnerTaskCount.STATUS_PARSER
/**
 * RateInfo and AllowableCustomFormRequest hang these on their CREATOR objects, the others on their
 * companions.
 */
internal fun RateInfo.CREATOR.fromFragment(fragment: OBLoanFragment) = sdkParser(fragment)
internal fun Agent.Companion.fromFragment(fragment: LoanPartnerFragment) = fromForm(fragment)
internal fun AllowableCustomFormRequest.CREATOR.fromFragment(fragment: AllowableCustomFormRequestsFragment) = FROM_DATA(fragment)
internal fun BorrowerPair.Companion.fromFragment(fragment: app.fragments.BorrowerPairFragment) = fromPair(fragment)
internal fun LoanBorrower.Companion.fromFragment(fragment: fragments.LoanBorrowerFragment) = fromDtoMapper(fragment)

/** A loan doc folder fragment as a Folder (call form). */
internal fun toContact(fragment: LoanDocFolderFragment): Folder = fragment.toContact()
