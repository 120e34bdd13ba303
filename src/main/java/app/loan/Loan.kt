/*
 * Models a loan as a sealed hierarchy in which the base class declares every field with an empty
 * default and each of the four kinds overrides only the fields its source carries, so screens can
 * read any field of any kind. The base also derives display values (borrower names, current
 * milestone, badge count, progress text, title) from those fields and writes the whole loan to a
 * snake_case map. Local and remote loans are built by the JSON parsers on their companions, and
 * the full loan fragment becomes a LocalLoan through the mapper in Full. The serialized map tags
 * each loan with its loanType id and switches a few keys to a remote_loan_ prefix for RemoteLoan.
 */
package app.loan

import app.contacts3.Contact
import app.fragments.FullLoanFragment
import app.hermes.types.OrderStatus
import app.json.jsonResponseConverter
import app.json2.DateFormats
import app.json2.optObjectList
import app.loanform.AllowableCustomFormRequest
import app.product.RateInfo
import org.json.JSONObject

/**
 * A loan as the pipeline, the bottom sheet and the loan screens read it. LocalLoan is a loan with
 * an app user (REST "loans" or the full loan fragment), RemoteLoan one without (REST
 * "remote_loans"), SnapshotLoan a pipeline page row and BottomSheetLoan the bottom sheet's summary.
 * Each carries the fields its source has; the others keep the defaults declared here.
 */
sealed class Loan : AbstractLoan() {
    /**
     * Defaults are false, zero, empty or null; a kind that doesn't take a field in its constructor
     * reports this value, so a SnapshotLoan, for example, always has an empty loanNumber and no
     * loanDocs.
     */
    open val loanAppId: LoanReference? get() = null
    open val loanNumber: String get() = ""
    open val loanProgram: String get() = ""
    open val loanPurpose: String get() = ""
    /**
     * Held as text and written to the serialized map as it is; null when the source gives no
     * amount.
     */
    open val loanAmount: String? get() = null
    open val isActive: Boolean get() = false
    open val loanTerm: String get() = ""
    open val loanTypeName: String get() = ""
    open val loanAmortizationType: String get() = ""
    open val isAllowLoanAppAccess: Boolean get() = false
    open val hasAppraisal: Boolean get() = false
    open val hasCompletedAppraisal: Boolean get() = false
    open val isPartnerCanViewDocStatusSection: Boolean get() = false
    open val isPartnerCanViewMilestones: Boolean get() = false
    /**
     * Written to the serialized map as a map of complete and total, or null when absent.
     */
    open val partnerLoanTaskCount: PartnerTaskCount? get() = null
    open val isDynamicLettersEnabled: Boolean get() = false
    open val isAllowPreApproval: Boolean get() = false
    open val isAllowVoaOrder: Boolean get() = false
    open val isAllowPrequal: Boolean get() = false
    open val isAllowObSearch: Boolean get() = false
    /**
     * Null rather than empty when a kind carries no milestones; progress text and currentMilestone
     * treat null and empty alike.
     */
    open val milestones: List<LoanMilestone>? get() = null
    open val loanFolder: String get() = ""
    open val loanProperty: LoanProperty? get() = null
    /**
     * loanDocs and loanDocFolders are separate lists: the first defaults to empty, the second
     * (below) to null, and both are written to the serialized map.
     */
    open val loanDocs: List<Folder> get() = emptyList()
    open val appraisals: List<Appraisal> get() = emptyList()
    open val isRateLockEnabled: Boolean get() = false
    /**
     * Every kind takes the rate lock flags, but SnapshotLoan has no expiration time and
     * BottomSheetLoan has no lock color, so those read as empty there.
     */
    open val isRateLocked: Boolean get() = false
    open val rateLockColor: String get() = ""
    open val rateLockExpirationTime: String get() = ""
    open val obRateInfo: RateInfo? get() = null
    open val canViewDuFindings: Boolean get() = false
    open val canRequestDuFindings: Boolean get() = false
    open val hasCustomFormRequests: Boolean get() = false
    open val hasDisclosures: Boolean get() = false
    /**
     * Added to needingReportApprovalVoaOrders to give the pipeline badge in totalCount.
     */
    open val disclosureAlertCount: Int get() = 0
    open val buyerAgent: Agent? get() = null
    open val sellerAgent: Agent? get() = null
    open val isAllowRequestLoanInfoAccess: Boolean get() = false
    open val isLastCompletedMilestoneVisible: Boolean get() = false
    open val loanDetails: List<LoanDetail>? get() = null
    open val hasVoaOrder: Boolean get() = false
    open val pendingVoaOrders: Int get() = 0
    open val needingReportApprovalVoaOrders: Int get() = 0
    /**
     * Written under allowable_form_requests, a shorter key than the field name.
     */
    open val allowableCustomFormRequests: List<AllowableCustomFormRequest> get() = emptyList()
    /**
     * Every kind takes borrowerPairs; its first pair supplies borrower and coBorrower.
     */
    open val borrowerPairs: List<BorrowerPair> get() = emptyList()
    open val loanBorrower: LoanBorrower? get() = null
    /**
     * Only BottomSheetLoan takes creditState and numCreditReports; every other kind reports null
     * and zero.
     */
    open val creditState: OrderStatus? get() = null
    open val numCreditReports: Int get() = 0
    /**
     * Defaults to the number of appraisals held; BottomSheetLoan, which holds none, passes its own
     * total instead.
     */
    open val appraisalTotal: Int get() = appraisals.size

    /**
     * These override AbstractLoan members with defaults; the kinds that take them as constructor
     * values override them again.
     */
    override val isAllowCreditOrder: Boolean get() = false
    override val hasCreditReports: Boolean get() = false
    override val hasLoanDocs: Boolean get() = false
    /**
     * SnapshotLoan never takes prequalLetterSent or preApprovalLetterSent, so a pipeline row
     * always reports both as false.
     */
    override val prequalLetterSent: Boolean get() = false
    override val preApprovalLetterSent: Boolean get() = false
    /**
     * Taken from the single loanBorrower and never from borrowerPairs, so SnapshotLoan and
     * BottomSheetLoan, which don't take a loanBorrower, always have a null appUser.
     */
    override val appUser: Contact.AppUserContact? get() = loanBorrower?.appUser
    override val loanDocFolders: List<Folder>? get() = null

    /**
     * A type check, so it always agrees with the kind the loan was built as.
     */
    val isRemoteLoan: Boolean get() = this is RemoteLoan
    /**
     * True when the flag is set or any appraisal is counted: a LocalLoan with hasAppraisal false
     * but two appraisals has appraisalTotal 2 and gives true, while a BottomSheetLoan relies on
     * the total it was given.
     */
    fun hasAppraisals(): Boolean = hasAppraisal || appraisalTotal > 0

    /** The first pair's borrower; a loan without pairs falls back to its single loan borrower. */
    val borrower: LoanBorrower? get() = borrowerPairs.firstOrNull()?.borrower ?: loanBorrower
    /**
     * The co-borrower comes only from the first pair, with no fallback to loanBorrower.
     */
    val coBorrower: LoanBorrower? get() = borrowerPairs.firstOrNull()?.coBorrower
    /**
     * A missing borrower or name gives an empty string, which displayName relies on to fall back
     * to the loan number.
     */
    val borrowerName: String get() = borrower?.fullName.orEmpty()
    val coBorrowerName: String get() = coBorrower?.fullName.orEmpty()

    /** The step the server marks as current, else the first one not complete; null once all are complete. */
    val currentMilestone: LoanMilestone?
        get() = milestones?.firstOrNull { it.isCurrentMilestone } ?: milestones?.firstOrNull { !it.isComplete }

    val updatedLabel: String get() = DateFormats.formatDate(updatedAt)
    /**
     * Stays null when createdAt is null instead of formatting a missing date.
     */
    val createdLabel: String? get() = createdAt?.let { DateFormats.formatDate(it) }

    /** Badge count of the pipeline row: disclosure alerts plus the VOA orders waiting on the officer. */
    val totalCount: Int get() = disclosureAlertCount + needingReportApprovalVoaOrders

    /** "completed/total" of the loan's progress items (milestones when the row carries no other count). */
    open fun formatMilestoneProgress(): String {
        // Counts completed steps over all steps: five milestones with two complete give "2/5", and
        // null or empty milestones give an empty string rather than "0/0".
        val steps = milestones.orEmpty()
        return if (steps.isEmpty()) "" else "${steps.count { it.isComplete }}/${steps.size}"
    }

    /**
     * Falls back to the loan number when no borrower name is known, so a loan with no pairs and no
     * loanBorrower shows its loanNumber, or an empty string if that is empty too.
     */
    override val displayName: String get() = borrowerName.ifBlank { loanNumber }
    override val title: String get() = displayName
    /**
     * Search terms for the loan: every pair's borrower and co-borrower name, then the single
     * borrower's name, the loan number and the borrower's email; blanks are dropped, and the Set
     * merges a name that appears both in a pair and as loanBorrower.
     */
    override val fieldNames: Set<String>
        get() = borrowerPairs.flatMap { listOfNotNull(it.borrower?.fullName, it.coBorrower?.fullName) }
            .plus(listOfNotNull(loanBorrower?.fullName, loanNumber, loanBorrower?.email))
            .filter { it.isNotBlank() }.toSet()

    /**
     * With index 2 and loan number "1001" this gives "Loan 2 - 1001"; without an index it gives
     * "Loan 1001".
     */
    override fun getStepTitle(index: Int?): String = when {
        index != null -> "Loan $index - $loanNumber"
        else -> "Loan $loanNumber"
    }

    /** The keys LoanJsonParser reads, so a cached loan is parsed back to the same loan. */
    override fun buildSerializedMap(): Map<String, Any?> = mapOf(
        "abstract_loan_type" to loanType.id,
        (if (this is RemoteLoan) "remote_loan_guid" else "loan_guid") to loanInfo.guid,
        "loan_app_guid" to loanAppId?.guid,
        "updated_at" to updatedAt,
        "created_at" to createdAt,
        "loan_number" to loanNumber,
        "loan_program" to loanProgram,
        "loan_purpose" to loanPurpose,
        "loan_amount" to loanAmount,
        "active" to isActive,
        "loan_term" to loanTerm,
        "loan_type" to loanTypeName,
        "amortization_type" to loanAmortizationType,
        "allow_credit_order" to isAllowCreditOrder,
        "has_credit_reports" to hasCreditReports,
        "allow_loan_app_access" to isAllowLoanAppAccess,
        "has_appraisal" to hasAppraisal,
        "has_completed_appraisal" to hasCompletedAppraisal,
        "partner_can_view_doc_status_section" to isPartnerCanViewDocStatusSection,
        "partner_can_view_milestones" to isPartnerCanViewMilestones,
        "partner_task_count" to partnerLoanTaskCount?.let { mapOf("complete" to it.complete, "total" to it.total) },
        "dynamic_letters_enabled" to isDynamicLettersEnabled,
        "has_loan_docs" to hasLoanDocs,
        "prequal_letter_sent" to prequalLetterSent,
        "pre_approval_letter_sent" to preApprovalLetterSent,
        "allow_pre_approval" to isAllowPreApproval,
        "allow_voa_order" to isAllowVoaOrder,
        "allow_prequal" to isAllowPrequal,
        "allow_ob_search" to isAllowObSearch,
        (if (this is RemoteLoan) "remote_loan_milestones" else "loan_milestones") to milestones?.map { it.toMap() },
        "loan_folder" to loanFolder,
        (if (this is RemoteLoan) "remote_loan_property" else "loan_property") to loanProperty?.mapParams,
        "loan_docs" to loanDocs.map { it.toMap() },
        "appraisals" to appraisals.map { it.toMap() },
        "rate_lock_enabled" to isRateLockEnabled,
        "rate_locked" to isRateLocked,
        "rate_lock_color" to rateLockColor,
        "rate_expiration_time" to rateLockExpirationTime,
        "ob_rate_info" to obRateInfo?.toDataMap(),
        "can_view_du_findings" to canViewDuFindings,
        "can_request_du_findings" to canRequestDuFindings,
        "has_custom_form_requests" to hasCustomFormRequests,
        "has_disclosures" to hasDisclosures,
        "disclosure_alert_count" to disclosureAlertCount,
        "buyer_agent" to buyerAgent?.toMap(),
        "seller_agent" to sellerAgent?.toMap(),
        "allow_request_loan_info_access" to isAllowRequestLoanInfoAccess,
        "is_last_completed_milestone_visible" to isLastCompletedMilestoneVisible,
        "loan_details" to loanDetails?.map { it.toMap() },
        "has_voa_order" to hasVoaOrder,
        "pending_voa_orders" to pendingVoaOrders,
        "needing_report_approval_voa_orders" to needingReportApprovalVoaOrders,
        "allowable_form_requests" to allowableCustomFormRequests.map { it.toMap() },
        "borrower_pairs" to borrowerPairs.map { it.asMap() },
        (if (this is RemoteLoan) "remote_loan_borrower" else "loan_borrower") to loanBorrower?.toMap(),
        "loan_doc_folders" to loanDocFolders?.map { it.toMap() },
    )

    /**
     * The one kind that takes every field in its constructor; only loanInfo is required, and any
     * field left out keeps the same default as the base class.
     */
    class LocalLoan(
        override val loanInfo: LoanReference,
        override val loanAppId: LoanReference? = null,
        override val updatedAt: String = "",
        override val createdAt: String? = null,
        override val loanNumber: String = "",
        override val loanProgram: String = "",
        override val loanPurpose: String = "",
        override val loanAmount: String? = null,
        override val isActive: Boolean = false,
        override val loanTerm: String = "",
        override val loanTypeName: String = "",
        override val loanAmortizationType: String = "",
        override val isAllowCreditOrder: Boolean = false,
        override val hasCreditReports: Boolean = false,
        override val isAllowLoanAppAccess: Boolean = false,
        override val hasAppraisal: Boolean = false,
        override val hasCompletedAppraisal: Boolean = false,
        override val isPartnerCanViewDocStatusSection: Boolean = false,
        override val isPartnerCanViewMilestones: Boolean = false,
        override val partnerLoanTaskCount: PartnerTaskCount? = null,
        override val isDynamicLettersEnabled: Boolean = false,
        override val hasLoanDocs: Boolean = false,
        override val prequalLetterSent: Boolean = false,
        override val preApprovalLetterSent: Boolean = false,
        override val isAllowPreApproval: Boolean = false,
        override val isAllowVoaOrder: Boolean = false,
        override val isAllowPrequal: Boolean = false,
        override val isAllowObSearch: Boolean = false,
        override val milestones: List<LoanMilestone>? = null,
        override val loanFolder: String = "",
        override val loanProperty: LoanProperty? = null,
        override val loanDocs: List<Folder> = emptyList(),
        override val appraisals: List<Appraisal> = emptyList(),
        override val isRateLockEnabled: Boolean = false,
        override val isRateLocked: Boolean = false,
        override val rateLockColor: String = "",
        override val rateLockExpirationTime: String = "",
        override val obRateInfo: RateInfo? = null,
        override val canViewDuFindings: Boolean = false,
        override val canRequestDuFindings: Boolean = false,
        override val hasCustomFormRequests: Boolean = false,
        override val hasDisclosures: Boolean = false,
        override val disclosureAlertCount: Int = 0,
        override val buyerAgent: Agent? = null,
        override val sellerAgent: Agent? = null,
        override val isAllowRequestLoanInfoAccess: Boolean = false,
        override val isLastCompletedMilestoneVisible: Boolean = false,
        override val loanDetails: List<LoanDetail>? = null,
        override val hasVoaOrder: Boolean = false,
        override val pendingVoaOrders: Int = 0,
        override val needingReportApprovalVoaOrders: Int = 0,
        override val allowableCustomFormRequests: List<AllowableCustomFormRequest> = emptyList(),
        override val borrowerPairs: List<BorrowerPair> = emptyList(),
        override val loanBorrower: LoanBorrower? = null,
        override val loanDocFolders: List<Folder>? = null,
    ) : Loan() {
        // Exposes the inherited serializedMap under another name; LocalLoan is the only kind with
        // this accessor.
        val asPlatformMap: Map<String, Any?> get() = serializedMap

        companion object {
            /**
             * LoanJsonParser itself is the parse function, and converter wraps that same function
             * with jsonResponseConverter, so both paths build a LocalLoan the same way.
             */
            val parser: (JSONObject) -> LocalLoan = LoanJsonParser
            val converter = jsonResponseConverter(parser)
        }
    }

    /**
     * Carries the same fields as LocalLoan; only its type differs, which makes isRemoteLoan true
     * and makes buildSerializedMap write the guid, milestones, property and borrower under
     * remote_loan_ keys instead of loan_ keys.
     */
    class RemoteLoan(
        override val loanInfo: LoanReference,
        override val loanAppId: LoanReference? = null,
        override val updatedAt: String = "",
        override val createdAt: String? = null,
        override val loanNumber: String = "",
        override val loanProgram: String = "",
        override val loanPurpose: String = "",
        override val loanAmount: String? = null,
        override val isActive: Boolean = false,
        override val loanTerm: String = "",
        override val loanTypeName: String = "",
        override val loanAmortizationType: String = "",
        override val isAllowCreditOrder: Boolean = false,
        override val hasCreditReports: Boolean = false,
        override val hasLoanDocs: Boolean = false,
        override val isAllowLoanAppAccess: Boolean = false,
        override val hasAppraisal: Boolean = false,
        override val hasCompletedAppraisal: Boolean = false,
        override val isPartnerCanViewDocStatusSection: Boolean = false,
        override val isPartnerCanViewMilestones: Boolean = false,
        override val partnerLoanTaskCount: PartnerTaskCount? = null,
        override val isDynamicLettersEnabled: Boolean = false,
        override val prequalLetterSent: Boolean = false,
        override val preApprovalLetterSent: Boolean = false,
        override val isAllowPreApproval: Boolean = false,
        override val isAllowVoaOrder: Boolean = false,
        override val isAllowPrequal: Boolean = false,
        override val isAllowObSearch: Boolean = false,
        override val milestones: List<LoanMilestone>? = null,
        override val loanFolder: String = "",
        override val loanProperty: LoanProperty? = null,
        override val loanDocs: List<Folder> = emptyList(),
        override val appraisals: List<Appraisal> = emptyList(),
        override val isRateLockEnabled: Boolean = false,
        override val isRateLocked: Boolean = false,
        override val rateLockColor: String = "",
        override val rateLockExpirationTime: String = "",
        override val obRateInfo: RateInfo? = null,
        override val canViewDuFindings: Boolean = false,
        override val canRequestDuFindings: Boolean = false,
        override val hasCustomFormRequests: Boolean = false,
        override val hasDisclosures: Boolean = false,
        override val disclosureAlertCount: Int = 0,
        override val buyerAgent: Agent? = null,
        override val sellerAgent: Agent? = null,
        override val isAllowRequestLoanInfoAccess: Boolean = false,
        override val isLastCompletedMilestoneVisible: Boolean = false,
        override val loanDetails: List<LoanDetail>? = null,
        override val hasVoaOrder: Boolean = false,
        override val pendingVoaOrders: Int = 0,
        override val needingReportApprovalVoaOrders: Int = 0,
        override val allowableCustomFormRequests: List<AllowableCustomFormRequest> = emptyList(),
        override val borrowerPairs: List<BorrowerPair> = emptyList(),
        override val loanBorrower: LoanBorrower? = null,
        override val loanDocFolders: List<Folder>? = null,
    ) : Loan() {
        companion object {
            /**
             * RemoteLoanMapper is the parse function here, wrapped by jsonResponseConverter just
             * as in LocalLoan.
             */
            val parser: (JSONObject) -> RemoteLoan = RemoteLoanMapper
            val converter = jsonResponseConverter(parser)
        }
    }

    /** A row of the paginated pipeline; its progress counts the completed appraisal reports. */
    class SnapshotLoan(
        override val loanInfo: LoanReference,
        override val updatedAt: String = "",
        override val createdAt: String? = null,
        override val loanAmount: String? = null,
        override val isActive: Boolean = false,
        override val isRateLockEnabled: Boolean = false,
        override val isRateLocked: Boolean = false,
        override val rateLockColor: String = "",
        override val obRateInfo: RateInfo? = null,
        override val disclosureAlertCount: Int = 0,
        override val pendingVoaOrders: Int = 0,
        override val needingReportApprovalVoaOrders: Int = 0,
        override val borrowerPairs: List<BorrowerPair> = emptyList(),
        override val isLastCompletedMilestoneVisible: Boolean = false,
        override val isPartnerCanViewDocStatusSection: Boolean = false,
        override val isPartnerCanViewMilestones: Boolean = false,
        override val partnerLoanTaskCount: PartnerTaskCount? = null,
        override val milestones: List<LoanMilestone>? = null,
        val totalProgressItems: Int = 0,
        val completedProgressItems: Int = 0,
    ) : Loan() {
        /**
         * A positive totalProgressItems wins, so 3 of 4 gives "3/4" whatever the milestones say;
         * with a total of 0 the row falls back to counting milestones.
         */
        override fun formatMilestoneProgress(): String =
            if (totalProgressItems > 0) "$completedProgressItems/$totalProgressItems" else super.formatMilestoneProgress()
    }

    /** The bottom sheet's loan: the loan fragment with its credit order state and report counts. */
    class BottomSheetLoan(
        override val loanInfo: LoanReference,
        override val loanAppId: LoanReference? = null,
        override val updatedAt: String = "",
        override val createdAt: String? = null,
        override val loanNumber: String = "",
        override val loanProgram: String = "",
        override val loanAmount: String? = null,
        override val isActive: Boolean = false,
        override val isAllowCreditOrder: Boolean = false,
        override val hasCreditReports: Boolean = false,
        override val isAllowLoanAppAccess: Boolean = false,
        override val isPartnerCanViewDocStatusSection: Boolean = false,
        override val isPartnerCanViewMilestones: Boolean = false,
        override val partnerLoanTaskCount: PartnerTaskCount? = null,
        override val isAllowPreApproval: Boolean = false,
        override val isAllowVoaOrder: Boolean = false,
        override val isAllowPrequal: Boolean = false,
        override val milestones: List<LoanMilestone>? = null,
        val contacts: List<Folder> = emptyList(),
        override val isRateLockEnabled: Boolean = false,
        override val isRateLocked: Boolean = false,
        override val rateLockExpirationTime: String = "",
        override val obRateInfo: RateInfo? = null,
        override val canViewDuFindings: Boolean = false,
        override val canRequestDuFindings: Boolean = false,
        override val hasDisclosures: Boolean = false,
        override val isAllowRequestLoanInfoAccess: Boolean = false,
        override val hasVoaOrder: Boolean = false,
        override val pendingVoaOrders: Int = 0,
        override val needingReportApprovalVoaOrders: Int = 0,
        override val allowableCustomFormRequests: List<AllowableCustomFormRequest> = emptyList(),
        override val borrowerPairs: List<BorrowerPair> = emptyList(),
        override val creditState: OrderStatus? = null,
        override val numCreditReports: Int = 0,
        override val appraisalTotal: Int = 0,
        val completedReportCount: Int = 0,
    ) : Loan()

    /** The full loan of the loan details screen (FullLoanFragment) as a LocalLoan. */
    object Full {
        // Hands back LoanModelConverter as the function that turns the fragment into a LocalLoan,
        // so callers get a plain function value.
        fun mapper(): (FullLoanFragment) -> LocalLoan = LoanModelConverter
    }

    companion object {
        /**
         * Reads the borrower_pairs array with BorrowerPair.fromJson; buildSerializedMap writes the
         * pairs under the same key.
         */
        fun parseBorrowerPairs(json: JSONObject): List<BorrowerPair> =
            json.optObjectList("borrower_pairs", BorrowerPair.fromJson)
    }
}
