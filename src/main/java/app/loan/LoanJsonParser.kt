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
 * Parses a locally stored loan from JSON. The loan guid is required through parseRequiredField,
 * while every other key falls back to a default when absent.
 */
internal object LoanJsonParser : (JSONObject) -> Loan.LocalLoan {
  override fun invoke(json: JSONObject): Loan.LocalLoan {
    // The loan reference is parsed first because loan_guid is the only required field here.
    val loanRef = json.parseRequiredField(LoanEntityType.LOAN, "loan_guid")
    // A missing loan_app_guid leaves loanAppRef null instead of failing.
    val loanAppRef = json.parseOptionalField(LoanEntityType.LOAN_APP, "loan_app_guid")
    // Each boolean default is given at its call site, and allow_voa_order alone defaults to true.
    // A missing key therefore permits VOA ordering here, while the fragment converters read a
    // missing value as false.
    return Loan.LocalLoan(
      reference = loanRef,
      loanAppRef = loanAppRef,
      updatedAt = optString(json, "updated_at"),
      createdAt = optNonBlankString(json, "created_at"),
      loanNumber = optString(json, "loan_number"),
      loanProgram = optString(json, "loan_program"),
      loanPurpose = optString(json, "loan_purpose"),
      loanAmount = optNonBlankString(json, "loan_amount"),
      active = optBoolean(json, "active", false),
      loanTerm = optString(json, "loan_term"),
      loanType = optString(json, "loan_type"),
      loanAmortizationType = optString(json, "amortization_type"),
      allowCreditOrder = optBoolean(json, "allow_credit_order", false),
      hasCreditReports = optBoolean(json, "has_credit_reports", false),
      allowLoanAppAccess = optBoolean(json, "allow_loan_app_access", false),
      hasAppraisal = optBoolean(json, "has_appraisal", false),
      hasCompletedAppraisal = optBoolean(json, "has_completed_appraisal", false),
      partnerCanViewDocStatusSection = optBoolean(json, "partner_can_view_doc_status_section", false),
      partnerCanViewMilestones = optBoolean(json, "partner_can_view_milestones", false),
      partnerLoanTaskCount = optObject(json, "partner_task_count", PartnerTaskCount.jsonParser),
      dynamicLettersEnabled = optBoolean(json, "dynamic_letters_enabled", false),
      hasLoanDocs = optBoolean(json, "has_loan_docs", false),
      isPrequalLetterSent = optBoolean(json, "prequal_letter_sent", false),
      isPreApprovalLetterSent = optBoolean(json, "pre_approval_letter_sent", false),
      allowPreApproval = optBoolean(json, "allow_pre_approval", false),
      allowVoaOrder = optBoolean(json, "allow_voa_order", true),
      allowPrequal = optBoolean(json, "allow_prequal", false),
      allowObSearch = optBoolean(json, "allow_ob_search", false),
      milestones = optNestedObjectList(json, "loan_milestones", LoanMilestone.parser),
      loanFolder = optString(json, "loan_folder"),
      loanProperty = optObject(json, "loan_property", LoanProperty.fromJsonFactory),
      loanDocs = optObjectList(json, "loan_docs", LoanDoc.CREATOR.parser),
      appraisals = optObjectList(json, "appraisals", Appraisal.fromJson),
      rateLockEnabled = optBoolean(json, "rate_lock_enabled", false),
      isRateLocked = optBoolean(json, "rate_locked", false),
      rateLockColor = optStringOr(json, "rate_lock_color", ""),
      rateExpiryTime = optStringOr(json, "rate_expiration_time", ""),
      rateInfo = optObject(json, "ob_rate_info", RateInfo.CREATOR.sdkParser),
      canViewDuFindings = optBoolean(json, "can_view_du_findings", false),
      canRequestDuFindings = optBoolean(json, "can_request_du_findings", false),
      hasCustomFormRequests = optBoolean(json, "has_custom_form_requests", false),
      hasDisclosures = optBoolean(json, "has_disclosures", false),
      disclosureAlertCount = optInt(json, "disclosure_alert_count", 0),
      buyerAgent = optObject(json, "buyer_agent", Agent.fromJson),
      sellerAgent = optObject(json, "seller_agent", Agent.fromJson),
      allowRequestLoanInfoAccess = optBoolean(json, "allow_request_loan_info_access", false),
      isLastCompletedMilestoneVisible = optBoolean(json, "is_last_completed_milestone_visible", false),
      details = optNestedObjectList(json, "loan_details", LoanDetail.parser),
      hasVoaOrder = optBoolean(json, "has_voa_order", false),
      pendingVoaOrders = optInt(json, "pending_voa_orders", 0),
      needingReportApprovalVoaOrders = optInt(json, "needing_report_approval_voa_orders", 0),
      allowableCustomFormRequests = optObjectList(
        json,
        "allowable_form_requests",
        AllowableCustomFormRequest.CREATOR.fromData,
      ),
      borrowerPairs = Loan.parseBorrowerPairs(json),
      loanBorrower = optObject(json, "loan_borrower", LoanBorrower.fromJsonMapper),
      docFolders = optNestedObjectList(json, "loan_doc_folders", Folder.CREATOR.fromJson),
    )
  }
}
