/*
 * Models one loan application as a data class: raw fields arrive through the constructor, and
 * display values such as the phone, date, phase count and name are derived once at construction.
 * Getters turn those fields into titles, VOA counts and the screen to open. `buildSerializedMap`
 * writes the fields back out under snake_case keys. The companion exposes `LoanAppMapper` as the
 * JSON parser and wraps it in a response converter.
 */
package app.loan

import app.contacts3.Contact
import app.hermes.types.OrderStatus
import app.json.jsonResponseConverter
import app.json2.formatDate
import app.json2.formatPhoneNumber
import app.json2.isMeaningful
import app.json2.parseDate
import app.loanform.CustomFormPhaseLabel
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.LoanAppDetailsActivity
import org.json.JSONObject
import java.util.Date
import kotlin.math.min

/**
 * Only `status`, `currentStep`, `isSubmitted`, `creditState` and `numCreditReports` can change
 * after construction, and data-class equality and copy include them.
 */
data class LoanApp(
    override val loanInfo: LoanReference,
    val loanID: LoanReference? = null,
    var status: String = "",
    var currentStep: String = "",
    val submittedAt: String = "",
    override val createdAt: String = "",
    val createdAtIndex: Int = 0,
    override val updatedAt: String = "",
    val name: String = "",
    val email: String = "",
    val unformattedPhone: String = "",
    private val useEmbedded: Boolean = false,
    val embeddedURL: String = "",
    val isRequiresPasscode: Boolean = false,
    val isAllowEdit: Boolean = false,
    val isAllowReturn: Boolean = false,
    override val isAllowCreditOrder: Boolean = false,
    override val hasCreditReports: Boolean = false,
    override val hasLoanDocs: Boolean = false,
    override val prequalLetterSent: Boolean = false,
    override val preApprovalLetterSent: Boolean = false,
    val isAllowDelete: Boolean = false,
    val isServicerOwned: Boolean = false,
    var isSubmitted: Boolean = false,
    private val isReturned: Boolean = false,
    private val isStarted: Boolean = false,
    val isActive: Boolean = false,
    val hasVOAOrder: Boolean = false,
    val pendingVOAOrders: Int = 0,
    val needingReportApprovalVOAOrders: Int = 0,
    val allowVOAOrder: Boolean = false,
    val allowPrequal: Boolean = false,
    val allowPreapproval: Boolean = false,
    val phaseCount: Int = 1,
    val phasesComplete: Int = 0,
    val phaseLabels: List<CustomFormPhaseLabel> = emptyList(),
    val logs: List<LoanAppLog> = emptyList(),
    override val appUser: Contact.AppUserContact? = null,
    private val loanProperty: LoanProperty? = null,
    override val loanDocFolders: List<Folder>? = null,
    var creditState: OrderStatus? = null,
    var numCreditReports: Int = 0,
) : AbstractLoan() {
    // Computed once from the immutable raw phone, so it always matches `unformattedPhone`.
    val formattedPhone: String = unformattedPhone.formatPhoneNumber()
    // May be null when `submittedAt` does not parse; the status text below then falls back to an
    // empty date.
    private val submittedDate: Date? = submittedAt.parseDate()
    // Caps progress at the phase total, e.g. 5 complete of 3 phases gives 3; values below zero are
    // not raised.
    val boundedPhasesComplete: Int = min(phasesComplete, phaseCount)
    // Falls back to the resource-style key "res:anonymous" when the name is not meaningful.
    override val displayName: String = if (!name.isMeaningful()) "res:anonymous" else name
    // Rebuilt on every read, and equal values collapse, so an empty name and empty email give one
    // entry.
    override val fieldNames: Set<String>
        get() = setOf(name, email, formattedPhone)

    // For example, index 2 created "x" gives "Application 2 - x".
    override val title: String
        get() = "Application $createdAtIndex - $createdAt"

    // For example, 1 pending and 4 needing approval gives 0, while 0 pending and 4 needing
    // approval gives 4.
    val voaOrderCount: Int get() = when {
        // Nothing awaits report approval while VOA orders are still pending
        pendingVOAOrders > 0 -> 0
        else -> needingReportApprovalVOAOrders
    }

    override val orderIndex: Int get() = voaOrderCount
    // Chooses the screen from the private `useEmbedded` flag.
    val activity: Class<*>
        get() = when {
            useEmbedded -> EmbeddedLoanAppActivity::class.java
            else -> LoanAppDetailsActivity::class.java
        }
    // Always the embedded screen, whatever `useEmbedded` says.
    val embeddedActivity: Class<EmbeddedLoanAppActivity> get() = EmbeddedLoanAppActivity::class.java

    // The `if` binds after `+`, so a submitted app with no parsed date yields `status` plus a
    // trailing space.
    fun getStatusWithSubmittedDate() = status + if (isSubmitted) " " + submittedDate?.formatDate().orEmpty() else ""
    // Only null drops the number, so index 0 still gives "Loan Application 0 - Created …".
    override fun getStepTitle(index: Int?): String = when {
        index != null -> "Loan Application $index - Created $createdAt"
        else -> "Loan Application"
    }

    // Some keys differ from the property names: `isReturned` becomes "rejected", `phaseCount`
    // becomes "total_phases". Null optionals stay in the map as null values. `creditState`,
    // `numCreditReports` and the derived values are not written.
    override fun buildSerializedMap(): Map<String, Any?> = mapOf(
        "loan_app_id" to loanInfo.resolvedId,
        "loan_guid" to loanID?.guid,
        "abstract_loan_type" to loanType.id,
        "status" to status,
        "current_step" to currentStep,
        "submitted_at" to submittedAt,
        "created_at" to createdAt,
        "created_at_index" to createdAtIndex,
        "updated_at" to updatedAt,
        "name" to name,
        "email" to email,
        "phone" to unformattedPhone,
        "use_embedded_on_mobile" to useEmbedded,
        "embedded_url" to embeddedURL,
        "require_passcode" to isRequiresPasscode,
        "allow_edit" to isAllowEdit,
        "allow_return" to isAllowReturn,
        "active" to isActive,
        "allow_credit_order" to isAllowCreditOrder,
        "has_credit_reports" to hasCreditReports,
        "has_loan_docs" to hasLoanDocs,
        "prequal_letter_sent" to prequalLetterSent,
        "pre_approval_letter_sent" to preApprovalLetterSent,
        "allow_delete" to isAllowDelete,
        "servicer_owned" to isServicerOwned,
        "rejected" to isReturned,
        "submitted" to isSubmitted,
        "started" to isStarted,
        "has_voa_order" to hasVOAOrder,
        "pending_voa_orders" to pendingVOAOrders,
        "needing_report_approval_voa_orders" to needingReportApprovalVOAOrders,
        "allow_voa_order" to allowVOAOrder,
        "allow_prequal" to allowPrequal,
        "allow_pre_approval" to allowPreapproval,
        "phases_complete" to phasesComplete,
        "total_phases" to phaseCount,
        "phase_labels" to phaseLabels.map { it.toMap() },
        "user_loan_app_logs" to logs.map { it.toMap() },
        "app_user" to appUser?.toMap(),
        "loan_property" to loanProperty?.mapParams,
        "loan_doc_folders" to loanDocFolders?.map { it.toMap() }
    )

    companion object {
        // `LoanAppMapper` is used directly as a `(JSONObject) -> LoanApp` function.
        val jsonParser: (JSONObject) -> LoanApp = LoanAppMapper
        val responseConverter = jsonResponseConverter(jsonParser)
    }

}
