/*
 * Turns one loan application JSON object into a LoanApp in a single pass: every value is first
 * read into a local, then all are handed to the constructor by name. The application's own
 * reference is required and its loan reference is optional, and both are built by the package's
 * parse helpers with an entity type. Nested values such as phase labels, logs, the app user, the
 * property and the document folders are handed to parsers owned by those types.
 */
package app.loan

import app.contacts3.Contact
import app.json2.optBoolean
import app.json2.optInt
import app.json2.optObject
import app.json2.optNestedObjectList
import app.json2.optObjectList
import app.json2.optString
import app.loanform.CustomFormPhaseLabel
import org.json.JSONObject

internal object LoanAppMapper : (JSONObject) -> LoanApp {
    override fun invoke(json: JSONObject): LoanApp {
        // loan_app_id becomes the LOAN_APP reference stored as loanInfo, while loan_guid goes
        // through the optional helper as a LOAN reference.
        val reference =
            parseRequiredField(json, LoanEntityType.LOAN_APP, "loan_app_id")
        val loanId =
            parseOptionalField(json, LoanEntityType.LOAN, "loan_guid")
        val status = json.optString("status")
        val currentStep = json.optString("current_step")
        val submittedAt = json.optString("submitted_at")
        val createdAt = json.optString("created_at")
        // With org.json's optInt, -1 comes back when created_at_index is missing or not numeric,
        // so -1 marks an unknown position.
        val createdAtIndex = json.optInt("created_at_index", -1)
        val lastUpdated = json.optString("updated_at")
        val buyerName = json.optString("name")
        val buyerEmail = json.optString("email")
        val buyerPhone = json.optString("phone")
        // Several JSON keys differ from the constructor names: use_embedded_on_mobile feeds
        // useEmbedded, embedded_url feeds embeddedURL, and phone is stored as unformattedPhone.
        val onMobile = json.optBoolean("use_embedded_on_mobile", false)
        val lenderApiUrl = json.optString("embedded_url")
        val requirePasscode = json.optBoolean("require_passcode", false)
        val allowEdit = json.optBoolean("allow_edit", false)
        val allowReturn = json.optBoolean("allow_return", false)
        // Every flag read in this block defaults to false, so a permission or state the server
        // omits reads as not granted or not reached.
        val active = json.optBoolean("active", false)
        val allowCreditOrder = json.optBoolean("allow_credit_order", false)
        val hasCreditReports = json.optBoolean("has_credit_reports", false)
        val hasLoanDocs = json.optBoolean("has_loan_docs", false)
        val prequalLetterSent = json.optBoolean("prequal_letter_sent", false)
        val preApprovalLetterSent =
            json.optBoolean("pre_approval_letter_sent", false)
        val allowDelete = json.optBoolean(
            "allow_delete",
            false
        )
        val servicerOwned = json.optBoolean("servicer_owned", false)
        // The rejected key is passed on as isReturned, not under a matching name.
        val rejected = json.optBoolean("rejected", false)
        val submitted = json.optBoolean("submitted", false)
        val started = json.optBoolean("started", false)
        val hasVoaOrder = json.optBoolean("has_voa_order", false)
        // Both VOA counters default to 0 when absent.
        val pendingVoaOrders = json.optInt("pending_voa_orders", 0)
        val needingReportApprovalVoaOrders =
            json.optInt("needing_report_approval_voa_orders", 0)
        val allowVoaOrder = json.optBoolean("allow_voa_order", false)
        val allowPrequal = json.optBoolean("allow_prequal", false)
        // The allow_pre_approval key becomes allowPreapproval in the constructor call.
        val allowPreApprovalLetter =
            json.optBoolean("allow_pre_approval", false)
        // With neither key present the result is 0 of 1 phases complete, so missing data never
        // yields a total of zero phases.
        val totalPhases = json.optInt("total_phases", 1)
        val phasesComplete = json.optInt("phases_complete", 0)
        val phaseLabels =
            json.optObjectList(
                "phase_labels",
                CustomFormPhaseLabel.parser,
            )
        val logs =
            json.optObjectList(
                "user_loan_app_logs",
                LoanAppLog.parser,
            )
        val appUser =
            json.optObject(
                "app_user",
                Contact.AppUserContact.jsonParser,
            )
        val loanProperty =
            json.optObject(
                "loan_property",
                LoanProperty.fromJsonFactory,
            )
        // Folders use the nested-list helper, unlike the flat lists above, and Folder.fromJson
        // parses each entry.
        val loanDocFolders =
            json.optNestedObjectList(
                "loan_doc_folders",
                Folder.fromJson,
            )
        return LoanApp(
            loanInfo = reference,
            loanID = loanId,
            status = status,
            currentStep = currentStep,
            submittedAt = submittedAt,
            createdAt = createdAt,
            createdAtIndex = createdAtIndex,
            updatedAt = lastUpdated,
            name = buyerName,
            email = buyerEmail,
            unformattedPhone = buyerPhone,
            useEmbedded = onMobile,
            embeddedURL = lenderApiUrl,
            isRequiresPasscode = requirePasscode,
            isAllowEdit = allowEdit,
            isAllowReturn = allowReturn,
            isAllowCreditOrder = allowCreditOrder,
            hasCreditReports = hasCreditReports,
            hasLoanDocs = hasLoanDocs,
            prequalLetterSent = prequalLetterSent,
            preApprovalLetterSent = preApprovalLetterSent,
            isAllowDelete = allowDelete,
            isServicerOwned = servicerOwned,
            isSubmitted = submitted,
            isReturned = rejected,
            isStarted = started,
            isActive = active,
            hasVOAOrder = hasVoaOrder,
            pendingVOAOrders = pendingVoaOrders,
            needingReportApprovalVOAOrders = needingReportApprovalVoaOrders,
            allowVOAOrder = allowVoaOrder,
            allowPrequal = allowPrequal,
            allowPreapproval = allowPreApprovalLetter,
            phaseCount = totalPhases,
            phasesComplete = phasesComplete,
            phaseLabels = phaseLabels,
            logs = logs,
            appUser = appUser,
            loanProperty = loanProperty,
            loanDocFolders = loanDocFolders,
        )
    }
}
