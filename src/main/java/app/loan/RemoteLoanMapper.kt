package app.loan

import app.json2.optBoolean
import app.json2.optInt
import app.json2.optNestedObjectList
import app.json2.optObject
import app.json2.optObjectList
import app.json2.optString
import app.json2.optStringOr
import app.json2.optNonBlankString
import app.loanform.AllowableCustomFormRequest
import app.product.RateInfo
import org.json.JSONObject

internal object RemoteLoanMapper : (JSONObject) -> Loan.RemoteLoan {
    override fun invoke(json: JSONObject): Loan.RemoteLoan {
        return Loan.RemoteLoan(
            reference =
                json.parseRequiredField(LoanEntityType.REMOTE_LOAN, "remote_loan_guid"),
            loanId =
                json.parseOptionalField(
                    LoanEntityType.LOAN_APP,
                    "loan_app_guid",
                ),
            updatedAt = json.optString("updated_at"),
            createdAt = json.optNonBlankString("created_at"),
            loanNumber = json.optString("loan_number"),
            loanProgram = json.optString("loan_program"),
            loanPurpose = json.optString("loan_purpose"),
            loanAmount = json.optNonBlankString("loan_amount"),
            loanActive = json.optBoolean("active", false),
            loanTerm = json.optString("loan_term"),
            loanType = json.optString("loan_type"),
            amortizationType = json.optString("amortization_type"),
            allowCreditOrder = json.optBoolean("allow_credit_order", false),
            hasCreditReports = json.optBoolean("has_credit_reports", false),
            hasLoanDocs = json.optBoolean("has_loan_docs", false),
            allowLoanAppAccess = json.optBoolean("allow_loan_app_access", false),
            hasAppraisal = json.optBoolean("has_appraisal", false),
            hasCompletedAppraisal = json.optBoolean("has_completed_appraisal", false),
            partnerCanViewDocStatusSection =
                json.optBoolean(
                    "partner_can_view_doc_status_section",
                    default = false,
                ),
            partnerCanViewMilestones =
                json.optBoolean("partner_can_view_milestones", false),
            partnerLoanTaskCount =
                json.optObject("partner_task_count", PartnerTaskCount.fromJsonFactory),
            dynamicLettersEnabled =
                json.optBoolean("dynamic_letters_enabled", false),
            prequalLetterSent = json.optBoolean("prequal_letter_sent", false),
            preApprovalLetterSent =
                json.optBoolean("pre_approval_letter_sent", false),
            allowPreApprovalLetter =
                json.optBoolean("allow_pre_approval", false),
            allowVoaOrder = json.optBoolean("allow_voa_order", false),
            allowPrequal = json.optBoolean("allow_prequal", false),
            allowObSearch = json.optBoolean("allow_ob_search", false),
            loanMilestones =
                json.optNestedObjectList(
                    "remote_loan_milestones",
                    LoanMilestone.fromJsonFactory,
                ),
            loanFolder = json.optString("loan_folder"),
            loanProperty =
                json.optObject("remote_loan_property", LoanProperty.fromJsonFactory),
            loanDocs = json.optObjectList("loan_docs", LoanDoc.CREATOR.fromJsonFactory),
            appraisals = json.optObjectList("appraisals", Appraisal.fromJsonFactory),
            rateLockEnabled = json.optBoolean("rate_lock_enabled", false),
            rateLocked = json.optBoolean("rate_locked", false),
            rateLockColor = json.optStringOr("rate_lock_color", ""),
            rateExpirationTime = json.optStringOr("rate_expiration_time", ""),
            obRateInfo =
                json.optObject("ob_rate_info", RateInfo.CREATOR.fromJsonFactory),
            canViewDuFindings =
                json.optBoolean("can_view_du_findings", false),
            canRequestDuFindings =
                json.optBoolean("can_request_du_findings", false),
            hasCustomFormRequests =
                json.optBoolean("has_custom_form_requests", false),
            hasDisclosures = json.optBoolean("has_disclosures", false),
            disclosureAlertCount = json.optInt("disclosure_alert_count", 0),
            buyerAgent = json.optObject("buyer_agent", Agent.fromJsonFactory),
            sellerAgent = json.optObject("seller_agent", Agent.fromJsonFactory),
            allowRequestLoanInfoAccess =
                json.optBoolean(
                    "allow_request_loan_info_access",
                    default = false,
                ),
            isLastCompletedMilestoneVisible =
                json.optBoolean(
                    "is_last_completed_milestone_visible",
                    default = false,
                ),
            loanDetails =
                json.optNestedObjectList(
                    "loan_details",
                    LoanDetail.fromJsonFactory,
                ),
            hasVoaOrder = json.optBoolean("has_voa_order", false),
            pendingVoaOrders = json.optInt("pending_voa_orders", 0),
            needingReportApprovalVoaOrders =
                json.optInt("needing_report_approval_voa_orders", 0),
            allowableFormRequests =
                json.optObjectList(
                    "allowable_form_requests",
                    AllowableCustomFormRequest.CREATOR.fromJsonFactory,
                ),
            borrowerPairs = Loan.parseBorrowerPairs(json),
            remoteLoanBorrower =
                json.optObject(
                    "remote_loan_borrower",
                    LoanBorrower.fromJsonFactory,
                ),
            loanDocFolders =
                json.optNestedObjectList(
                    "loan_doc_folders",
                    LoanDocContact.CREATOR.fromJsonFactory,
                ),
        )
    }
}
