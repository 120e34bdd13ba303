package app.loan

import app.json2.optBoolean
import app.json2.optInt
import app.json2.optNestedObjectList
import app.json2.optObject
import app.json2.optObjectList
import app.json2.optStringValue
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
            updatedAt = json.optStringValue("updated_at"),
            createdAt = json.optNonBlankString("created_at"),
            loanNumber = json.optStringValue("loan_number"),
            loanProgram = json.optStringValue("loan_program"),
            loanPurpose = json.optStringValue("loan_purpose"),
            loanAmount = json.optNonBlankString("loan_amount"),
            loanActive = json.optBoolean("active", default = false),
            loanTerm = json.optStringValue("loan_term"),
            loanType = json.optStringValue("loan_type"),
            amortizationType = json.optStringValue("amortization_type"),
            allowCreditOrder = json.optBoolean("allow_credit_order", default = false),
            hasCreditReports = json.optBoolean("has_credit_reports", default = false),
            hasLoanDocs = json.optBoolean("has_loan_docs", default = false),
            allowLoanAppAccess = json.optBoolean("allow_loan_app_access", default = false),
            hasAppraisal = json.optBoolean("has_appraisal", default = false),
            hasCompletedAppraisal = json.optBoolean("has_completed_appraisal", default = false),
            partnerCanViewDocStatusSection =
                json.optBoolean(
                    "partner_can_view_doc_status_section",
                    default = false,
                ),
            partnerCanViewMilestones =
                json.optBoolean("partner_can_view_milestones", default = false),
            partnerLoanTaskCount =
                json.optObject("partner_task_count", PartnerTaskCount.fromJsonFactory),
            dynamicLettersEnabled =
                json.optBoolean("dynamic_letters_enabled", default = false),
            prequalLetterSent = json.optBoolean("prequal_letter_sent", default = false),
            preApprovalLetterSent =
                json.optBoolean("pre_approval_letter_sent", default = false),
            allowPreApprovalLetter =
                json.optBoolean("allow_pre_approval", default = false),
            allowVoaOrder = json.optBoolean("allow_voa_order", default = false),
            allowPrequal = json.optBoolean("allow_prequal", default = false),
            allowObSearch = json.optBoolean("allow_ob_search", default = false),
            loanMilestones =
                json.optNestedObjectList(
                    "remote_loan_milestones",
                    LoanMilestone.fromJsonFactory,
                ),
            loanFolder = json.optStringValue("loan_folder"),
            loanProperty =
                json.optObject("remote_loan_property", LoanProperty.fromJsonFactory),
            loanDocs = json.optObjectList("loan_docs", LoanDoc.CREATOR.fromJsonFactory),
            appraisals = json.optObjectList("appraisals", Appraisal.fromJsonFactory),
            rateLockEnabled = json.optBoolean("rate_lock_enabled", default = false),
            rateLocked = json.optBoolean("rate_locked", default = false),
            rateLockColor = json.optStringOr("rate_lock_color", ""),
            rateExpirationTime = json.optStringOr("rate_expiration_time", ""),
            obRateInfo =
                json.optObject("ob_rate_info", RateInfo.CREATOR.fromJsonFactory),
            canViewDuFindings =
                json.optBoolean("can_view_du_findings", default = false),
            canRequestDuFindings =
                json.optBoolean("can_request_du_findings", default = false),
            hasCustomFormRequests =
                json.optBoolean("has_custom_form_requests", default = false),
            hasDisclosures = json.optBoolean("has_disclosures", default = false),
            disclosureAlertCount = json.optInt("disclosure_alert_count", default = 0),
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
            hasVoaOrder = json.optBoolean("has_voa_order", default = false),
            pendingVoaOrders = json.optInt("pending_voa_orders", default = 0),
            needingReportApprovalVoaOrders =
                json.optInt("needing_report_approval_voa_orders", default = 0),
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
