/*
 * Builds a Loan.LocalLoan from a server JSON object in one pass. The two references are resolved
 * first, then each constructor argument is read from its snake_case key through the app.json2 opt
 * helpers. Nested objects and lists go to the parser that each model type exposes. Scalar flags
 * and counts fall back to the default given on each call, so the parse does not depend on every
 * such key being present. Borrower pairs are the one field that is handed the whole object,
 * through Loan.parseBorrowerPairs.
 */
package app.loan

import app.json2.optBoolean
import app.json2.optInt
import app.json2.optNestedObjectList
import app.json2.optNonBlankString
import app.json2.optObject
import app.json2.optObjectList
import app.json2.optString
import app.json2.optStringOr
import app.loanform.AllowableCustomFormRequest
import app.product.RateInfo
import org.json.JSONObject

/**
 * Written as a function object, so this single shared instance can be passed wherever a
 * (JSONObject) -> Loan.LocalLoan is expected.
 */
internal object LoanJsonParser : (JSONObject) -> Loan.LocalLoan {
  override fun invoke(json: JSONObject): Loan.LocalLoan {
    // The loan reference is read from loan_guid with parseRequiredField, and how a missing key is
    // handled is left to that helper. The loan-app reference on the next line goes through
    // parseOptionalField instead.
    val loanRef = parseRequiredField(json, LoanEntityType.LOAN, "loan_guid")
    val loanAppRef = parseOptionalField(json, LoanEntityType.LOAN_APP, "loan_app_guid")
    // Flags default to false except allow_voa_order, which defaults to true, so a payload without
    // that key reports VOA orders as allowed. Counts default to 0, and rate_lock_color and
    // rate_expiration_time fall back to an empty string through optStringOr. created_at and
    // loan_amount are read with optNonBlankString rather than optString.
    return Loan.LocalLoan(
      loanInfo = loanRef,
      loanAppId = loanAppRef,
      updatedAt = json.optString("updated_at"),
      createdAt = json.optNonBlankString("created_at"),
      loanNumber = json.optString("loan_number"),
      loanProgram = json.optString("loan_program"),
      loanPurpose = json.optString("loan_purpose"),
      loanAmount = json.optNonBlankString("loan_amount"),
      isActive = json.optBoolean("active", false),
      loanTerm = json.optString("loan_term"),
      loanTypeName = json.optString("loan_type"),
      loanAmortizationType = json.optString("amortization_type"),
      isAllowCreditOrder = json.optBoolean("allow_credit_order", false),
      hasCreditReports = json.optBoolean("has_credit_reports", false),
      isAllowLoanAppAccess = json.optBoolean("allow_loan_app_access", false),
      hasAppraisal = json.optBoolean("has_appraisal", false),
      hasCompletedAppraisal = json.optBoolean("has_completed_appraisal", false),
      isPartnerCanViewDocStatusSection = json.optBoolean("partner_can_view_doc_status_section", false),
      isPartnerCanViewMilestones = json.optBoolean("partner_can_view_milestones", false),
      partnerLoanTaskCount = json.optObject("partner_task_count", PartnerTaskCount.JSON_PARSER),
      isDynamicLettersEnabled = json.optBoolean("dynamic_letters_enabled", false),
      hasLoanDocs = json.optBoolean("has_loan_docs", false),
      prequalLetterSent = json.optBoolean("prequal_letter_sent", false),
      preApprovalLetterSent = json.optBoolean("pre_approval_letter_sent", false),
      isAllowPreApproval = json.optBoolean("allow_pre_approval", false),
      isAllowVoaOrder = json.optBoolean("allow_voa_order", true),
      isAllowPrequal = json.optBoolean("allow_prequal", false),
      isAllowObSearch = json.optBoolean("allow_ob_search", false),
      milestones = json.optNestedObjectList("loan_milestones", LoanMilestone.parser),
      loanFolder = json.optString("loan_folder"),
      loanProperty = json.optObject("loan_property", LoanProperty.fromJsonFactory),
      loanDocs = json.optObjectList("loan_docs", LoanDoc.docRowJsonParser()),
      appraisals = json.optObjectList("appraisals", Appraisal.fromJson),
      isRateLockEnabled = json.optBoolean("rate_lock_enabled", false),
      isRateLocked = json.optBoolean("rate_locked", false),
      rateLockColor = json.optStringOr("rate_lock_color", ""),
      rateLockExpirationTime = json.optStringOr("rate_expiration_time", ""),
      obRateInfo = json.optObject("ob_rate_info", RateInfo.CREATOR.parser),
      canViewDuFindings = json.optBoolean("can_view_du_findings", false),
      canRequestDuFindings = json.optBoolean("can_request_du_findings", false),
      hasCustomFormRequests = json.optBoolean("has_custom_form_requests", false),
      hasDisclosures = json.optBoolean("has_disclosures", false),
      disclosureAlertCount = json.optInt("disclosure_alert_count", 0),
      buyerAgent = json.optObject("buyer_agent", Agent.fromJson),
      sellerAgent = json.optObject("seller_agent", Agent.fromJson),
      isAllowRequestLoanInfoAccess = json.optBoolean("allow_request_loan_info_access", false),
      isLastCompletedMilestoneVisible = json.optBoolean("is_last_completed_milestone_visible", false),
      loanDetails = json.optNestedObjectList("loan_details", LoanDetail.parser),
      hasVoaOrder = json.optBoolean("has_voa_order", false),
      pendingVoaOrders = json.optInt("pending_voa_orders", 0),
      needingReportApprovalVoaOrders = json.optInt("needing_report_approval_voa_orders", 0),
      allowableCustomFormRequests = json.optObjectList(
        "allowable_form_requests",
        AllowableCustomFormRequest.FROM_JSON,
      ),
      borrowerPairs = Loan.parseBorrowerPairs(json),
      loanBorrower = json.optObject("loan_borrower", LoanBorrower.fromJsonMapper),
      loanDocFolders = json.optNestedObjectList("loan_doc_folders", Folder.fromJson),
    )
  }
}
