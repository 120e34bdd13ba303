/*
 * Backs the credit screens of a loan or loan application by loading the credit status, borrowers
 * and reports over GraphQL into LiveData, and by sending the consent, authorization request,
 * reminder and credit-pull mutations. loanID is stored by loadCreditReports or
 * initializeBorrowersForLoan(LoanReference), and it must be set before any retry method or the
 * poll runs, since those route the guid into the loan or loan-app slot by loanType. Each mutation
 * turns loading on, awaits the call inside baseTryLaunch, and then records the first GraphQL error
 * message in creditMessage.gqlError. After an order, pollCreditStatusUntilComplete reloads the
 * status until the order leaves its ordered state.
 */
package credit.controllers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.credit.CreditBorrower
import app.credit.CreditNetworkError
import app.credit.CreditReport
import app.hermes.types.BorrowerConsentInputType
import app.hermes.types.BorrowerInformation
import app.hermes.types.BorrowerRole2
import app.hermes.types.ContactMethod
import app.hermes.types.CreditPullType
import app.hermes.types.OrderStatus
import app.json2.isEmptyValue
import app.json2.refresh
import app.json2.setValueIfChanged
import app.json2.setValueSafe
import app.loan.LoanEntityType
import app.loan.LoanReference
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.lender.R
import kotlinx.coroutines.delay
import unnamed.GetCreditLoanAppBorrowersQuery
import unnamed.GetCreditLoanBorrowersQuery
import unnamed.GetCreditStatusQuery
import unnamed.GiveCreditAuthConsentMutation
import unnamed.PullCreditMutation
import unnamed.RequestCreditAuthMutation
import unnamed.SendCreditAuthReminderMutation

class CreditViewModel(app: Application) : SNBaseViewModel(app) {
    init{
        // Runs before the property initializers below, since Kotlin runs init blocks and
        // initializers in declaration order.
        GlobalApplication.component.inject(this)
    }

    /**
     * Assigned through setRetryMethod and never invoked in this class; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var retryMethod: () -> Unit

    /**
     * Written only by the two borrower loaders, as zero to two entries with the borrower ahead of
     * the co-borrower; outside code sees it through the read-only borrowers.
     */
    private val borrowersMutable = MutableLiveData<List<CreditBorrower>>()
    val borrowers: LiveData<List<CreditBorrower>> = borrowersMutable
    /**
     * With two borrowers loaded this is both full names joined by " & "; with one it is that full
     * name; before any load it is "".
     */
    val borrowerNames: String
        get() = borrowers.value?.joinToString(" & ") { it.fullName } ?: ""
    /**
     * Replaced on each loadCreditReports with one CreditReport per report in the status response,
     * or an empty list when the response has none.
     */
    internal val creditReportsMutable = MutableLiveData<List<CreditReport>>()
    val creditReports: LiveData<List<CreditReport>> = creditReportsMutable
    /**
     * Lateinit, so it must be assigned through setAvailableCreditReportTypes before it is read.
     */
    lateinit var availableCreditReportTypes: Map<CreditReportKind, Boolean>
    /**
     * The poll loop keeps running only while this holds HARD_ORDERED or SOFT_ORDERED.
     */
    val orderStatus = MutableLiveData<OrderStatus>()
    val loading = MutableLiveData<Boolean>(false)
    val creditMessage = CreditNetworkError()
    /**
     * True from the start of pollCreditStatusUntilComplete until its loop exits.
     */
    val queryingStatus = MutableLiveData<Boolean>(false)
    val selectedCreditReport = MutableLiveData<CreditReport?>(null)

    /**
     * Read by parseConsentType, so it must be set before any consent is given.
     */
    lateinit var selectedConsentType: String
    /**
     * Used by both the consent and the authorization-request mutations, so it must be set before
     * either one runs.
     */
    lateinit var selectedBorrowerType: BorrowerRole2
    /**
     * loadCreditReports fills this from the first report's pull type as the localized soft or hard
     * string, and orderCredit maps it back to a CreditPullType.
     */
    lateinit var reportType: String

    lateinit var loanID: LoanReference

    /**
     * Together with maxPollAttempts of 10, the poll gives up after 11 reloads, which is about 44
     * seconds of delays.
     */
    val pollIntervalMs: Long = 4000
    val maxPollAttempts: Int = 10
    /**
     * Set true only when the poll runs out of attempts, and never cleared to false in this class.
     */
    var isQueryTimedOut: Boolean = false

    /**
     * Holds the first report's updatedDate after each load, or "" when no report has one.
     */
    lateinit var lastUpdatedDate: String

    /**
     * Any value other than the three listed strings, such as "email", maps to
     * ContactMethod.UNKNOWN__.
     */
    private fun parseConsentType(): ContactMethod {
        return when (selectedConsentType) {
            "face_to_face" -> ContactMethod.FACE_TO_FACE
            "mail" -> ContactMethod.MAIL
            "phone" -> ContactMethod.PHONE
            else -> ContactMethod.UNKNOWN__
        }
    }

    /**
     * Exactly one of the two guids is non-null, as chosen by retryGiveCreditAuthConsent, and the
     * consent list carries one entry built from selectedBorrowerType and the parsed contact
     * method.
     */
    private fun giveCreditAuthConsent(loanGuid: String?, loanAppGuid: String?) {
        loading.setValueSafe(true)
        baseTryLaunch {

            val response = snServiceProvider.graphqlClient.mutate(
                GiveCreditAuthConsentMutation(
                Input.optional(loanGuid),
                Input.optional(loanAppGuid),
                listOf(
                    BorrowerConsentInputType(
                        selectedBorrowerType,
                        parseConsentType()
                    )
                )
            )
            ).await()
            // When isEmptyValue holds for the success flag, gqlError takes the first error's
            // message; otherwise it becomes "". A response with no errors turns the null message
            // into the text "null" through toString.
            creditMessage.gqlError =
                if(response.data?.creditAuthorizationConsent?.success.isEmptyValue()) {
                    response.errors?.firstOrNull()?.message.toString()
                } else {
                    ""
                }
            loading.setValueSafe(false)
        }
    }

    private suspend fun initializeBorrowersForLoan(
        creditStatusQueryResponse: GetCreditStatusQuery.Data?
    ) {
        // Reads loanID, so a load must have set it first.
        val response = snServiceProvider.graphqlClient
            .query(GetCreditLoanBorrowersQuery(loanID.guid))
            .await()

        val loan = response.data?.loan
        val borrowerFragment = loan?.borrower?.fragments?.creditLoanBorrower
        val borrowerAuthStatus =
            creditStatusQueryResponse?.creditState?.borrowerAuthorizationState?.authorizationState
        // An entry is built only when the borrower fragment is present; its authorization state is
        // null when the status data or that state is missing.
        val borrowerEntry = borrowerFragment?.let {
            CreditBorrower.fromContact(borrowerFragment, BorrowerRole2.BORROWER, borrowerAuthStatus)
        }

        val coBorrowerFragment = loan?.coBorrower?.fragments?.creditLoanBorrower
        val coBorrowerAuthStatus =
            creditStatusQueryResponse?.creditState?.coBorrowerAuthorizationState?.authorizationState
        val coBorrowerEntry = coBorrowerFragment?.let {
            CreditBorrower.fromContact(coBorrowerFragment,
                BorrowerRole2.CO_BORROWER, coBorrowerAuthStatus)
        }

        // listOfNotNull drops absent entries, so a loan with no co-borrower yields a one-entry
        // list and a loan with no borrower data yields an empty one.
        borrowersMutable.setValueSafe(listOfNotNull(borrowerEntry, coBorrowerEntry))
    }

    /**
     * Same steps as the loan version, but reads userLoanApp and builds each entry from the
     * applicant fragment through fromApplicant.
     */
    private suspend fun initializeBorrowersForLoanApp(
        creditStatusQueryResponse: GetCreditStatusQuery.Data?
    ) {
        val response = snServiceProvider.graphqlClient
            .query(GetCreditLoanAppBorrowersQuery(loanID.guid))
            .await()

        val userLoanApp = response.data?.userLoanApp
        val borrowerFragment = userLoanApp?.borrower?.fragments?.creditLoanAppBorrowerFragment
        val borrowerAuthStatus =
            creditStatusQueryResponse?.creditState?.borrowerAuthorizationState?.authorizationState
        val borrowerEntry = borrowerFragment?.let {
            CreditBorrower.fromApplicant(borrowerFragment, BorrowerRole2.BORROWER, borrowerAuthStatus)
        }

        val coBorrowerFragment = userLoanApp?.coBorrower?.fragments?.creditLoanAppBorrowerFragment
        val coBorrowerAuthStatus =
            creditStatusQueryResponse?.creditState?.coBorrowerAuthorizationState?.authorizationState
        val coBorrowerEntry = coBorrowerFragment?.let {
            CreditBorrower.fromApplicant(coBorrowerFragment,
                BorrowerRole2.CO_BORROWER, coBorrowerAuthStatus)
        }

        borrowersMutable.setValueSafe(listOfNotNull(borrowerEntry, coBorrowerEntry))
    }

    private fun orderCredit(loanGuid: String?, loanAppGuid: String?) {
        loading.setValueSafe(true)
        // Sends every loaded borrower's identity and SSN; when no borrower list has been loaded,
        // the pull goes out with an empty list.
        val borrowerInformation = borrowers.value?.map { borrower ->
            BorrowerInformation(
                borrower.guid,
                borrower.firstName,
                borrower.lastName,
                borrower.dob,
                ssn = borrower.ssn
            )
        } ?: emptyList()

        // A reportType equal to the localized hard string gives HARD; "" or any other text gives
        // UNKNOWN__.
        val creditPullType = when (reportType) {
            app.getString(R.string.soft) -> CreditPullType.SOFT
            app.getString(R.string.hard) -> CreditPullType.HARD
            else -> CreditPullType.UNKNOWN__
        }

        baseTryLaunch {
            val response = snServiceProvider.graphqlClient
                .mutate(
                    PullCreditMutation(
                        Input.optional(loanGuid),
                        Input.optional(loanAppGuid),
                        borrowerInformation,
                        creditPullType
                    )
                ).await()
            creditMessage.gqlError =
                if(response.data?.pullCredit?.success.isEmptyValue()) {
                    response.errors?.firstOrNull()?.message.toString()
                } else {
                    ""
                }
            loading.setValueSafe(false)
        }
    }

    /**
     * Asks for authorization only for the single role in selectedBorrowerType, passing the
     * caller's description unchanged.
     */
    private fun requestCreditAuth(loanGuid: String?, loanAppGuid: String?, description: String){
        loading.setValueSafe(true)
        baseTryLaunch {

            val response = snServiceProvider.graphqlClient.mutate(
                RequestCreditAuthMutation(
                    Input.optional(loanGuid),
                    Input.optional(loanAppGuid),
                    listOf(selectedBorrowerType),
                    description
                )
            ).await()
            creditMessage.gqlError =
                if(response.data?.requestCreditAuthorization?.success.isEmptyValue()) {
                    response.errors?.firstOrNull()?.message.toString()
                } else {
                    ""
                }
            loading.setValueSafe(false)
        }
    }

    /**
     * Sends only the loan or loan-app guid; the reminder carries no borrower selection.
     */
    private fun sendCreditAuthReminder(loanGuid: String?, loanAppGuid: String?){
        loading.setValueSafe(true)

        baseTryLaunch {
            val response = snServiceProvider.graphqlClient.mutate(
                SendCreditAuthReminderMutation(
                Input.optional(loanGuid),
                Input.optional(loanAppGuid)
            )
            ).await()
            creditMessage.gqlError =
                if(response.data?.sendCreditAuthorizationReminder?.success.isEmptyValue()) {
                    response.errors?.firstOrNull()?.message.toString()
                } else {
                    ""
                }
            loading.setValueSafe(false)
        }
    }

    /**
     * Passing showProgress as false leaves the spinner off, which is how the poll reloads quietly.
     */
    fun loadCreditReports(loanID: LoanReference, showProgress: Boolean = true) {
        loading.setValueSafe(showProgress)
        this.loanID = loanID

        baseTryLaunch {
            // A loan application passes its guid as the named loanAppGuid; every other loan type
            // passes it as the first argument.
            val creditStatusResponse = snServiceProvider.graphqlClient
                .query(if (loanID.loanType == LoanEntityType.LOAN_APP) GetCreditStatusQuery(loanAppGuid = Input.optional(loanID.guid))
                    else GetCreditStatusQuery(Input.optional(loanID.guid)))
                .await()
            // The borrowers are re-read using this status data, so each entry carries the latest
            // authorization state.
            when (loanID.loanType) {
                LoanEntityType.LOAN,
                LoanEntityType.REMOTE_LOAN -> {
                    initializeBorrowersForLoan(creditStatusResponse.data)
                }
                LoanEntityType.LOAN_APP -> {
                    initializeBorrowersForLoanApp(creditStatusResponse.data)
                }
            }
            // The reports and the order status are taken as initState takes them; the status is set
            // only when it changed, so a poll that finds the order still pending rebuilds no screen.
            lastUpdatedDate = creditStatusResponse.data?.creditReports?.firstOrNull()?.updatedDate ?: ""
            // Only the first report sets the type; for example, a first report of SOFT makes a
            // later orderCredit request a SOFT pull.
            reportType = creditStatusResponse.data?.creditReports?.firstOrNull()?.creditType?.let {
                when (it) {
                    CreditPullType.SOFT -> app.getString(R.string.soft)
                    CreditPullType.HARD -> app.getString(R.string.hard)
                    else -> ""
                }
            } ?: ""
            creditReportsMutable.setValueSafe(creditStatusResponse.data?.creditReports?.map { CreditReport.from(it) } ?: listOf())
            // When the status is missing, UNKNOWN_ERROR_RECEIVED is not an ordered state, so a
            // running poll stops on its next check.
            orderStatus.setValueIfChanged(creditStatusResponse.data?.creditStatus?.orderStatus ?: OrderStatus.UNKNOWN_ERROR_RECEIVED)
            loading.setValueSafe(false)
        }

    }

    /**
     * Each retry method sends loanID.guid as the loan guid for LOAN and REMOTE_LOAN, and as the
     * loan-app guid for LOAN_APP.
     */
    fun retryGiveCreditAuthConsent(){
        when (loanID.loanType) {
            LoanEntityType.LOAN,
            LoanEntityType.REMOTE_LOAN -> {
                giveCreditAuthConsent(loanID.guid, null)
            }
            LoanEntityType.LOAN_APP -> {
                giveCreditAuthConsent(null, loanID.guid)
            }
        }
    }

    /**
     * Routes the guid like retryGiveCreditAuthConsent; the pull type comes from reportType.
     */
    fun retryOrderCredit(){
        when (loanID.loanType) {
            LoanEntityType.LOAN,
            LoanEntityType.REMOTE_LOAN -> {
                orderCredit(loanID.guid, null)
            }
            LoanEntityType.LOAN_APP -> {
                orderCredit(null, loanID.guid)
            }
        }
    }

    /**
     * Routes the guid like the other retries and forwards the description to the authorization
     * request.
     */
    fun retryRequestCreditAuth(description: String){
        when (loanID.loanType) {
            LoanEntityType.LOAN,
            LoanEntityType.REMOTE_LOAN -> {
                requestCreditAuth(loanID.guid, null, description)
            }
            LoanEntityType.LOAN_APP -> {
                requestCreditAuth(null, loanID.guid, description)
            }
        }
    }

    /**
     * Routes the guid like the other retries.
     */
    fun retrySendCreditAuthReminder(){
        when (loanID.loanType) {
            LoanEntityType.LOAN,
            LoanEntityType.REMOTE_LOAN -> {
                sendCreditAuthReminder(loanID.guid, null)
            }
            LoanEntityType.LOAN_APP -> {
                sendCreditAuthReminder(null, loanID.guid)
            }
        }
    }

    // Credit report is asynchronously generated after being ordered
    fun pollCreditStatusUntilComplete() {
        queryingStatus.setValueSafe(true)
        baseTryLaunch {
            // Counts the reloads started, so passes 0 through 10 each reload and the check fails
            // at 11.
            var attempts = 0
            // Each pass re-reads the borrowers, reports and credit status; the loop ends once
            // orderStatus is no longer an ordered state.
            while (orderStatus.value == OrderStatus.HARD_ORDERED ||
                orderStatus.value == OrderStatus.SOFT_ORDERED ) {
                // When timing out, the poll leaves orderStatus as it was and signals the timeout
                // only through isQueryTimedOut.
                if (attempts > maxPollAttempts) {
                    isQueryTimedOut = true
                    break
                }
                delay(pollIntervalMs)
                // Starts a separate launch without waiting for it, so the next loop check sees
                // whatever status that load has written by then.
                loadCreditReports(loanID, false)
                attempts++
            }
            queryingStatus.setValueSafe(false)
        }
    }

    /**
     * Copies the edits into the first loaded borrower with the same role, keeping the same list
     * object, and then calls refresh on it; when no role matches, nothing is copied.
     */
    fun updateBorrower(borrower: CreditBorrower) {
        borrowers.value?.firstOrNull { it.borrowerType == borrower.borrowerType }
            ?.copyFrom(borrower)
        borrowersMutable.refresh()
    }

    /**
     * The companion holds only CreditReportKind, which serves as the key type of
     * availableCreditReportTypes.
     */
    companion object Constants {
        enum class CreditReportKind {
            SOFT,
            HARD
        }
    }

    // The Java-style accessor names the credit screens call (JVM names kept apart from the
    // properties' own accessors).

    internal suspend fun resumeInitializeBorrowersForLoan(data: GetCreditStatusQuery.Data?) =
        initializeBorrowersForLoan(data)

    /**
     * Both internal wrappers let code elsewhere in the module call the private borrower loaders;
     * like those loaders, they must be called from a coroutine.
     */
    internal suspend fun resumeInitializeBorrowersForLoanApp(data: GetCreditStatusQuery.Data?) =
        initializeBorrowersForLoanApp(data)

    /** The report types offered; a type missing from the response counts as not offered. */
    @JvmName("updateAvailableCreditReportTypes")
    fun setAvailableCreditReportTypes(types: Map<CreditReportKind, Boolean?>) {
        // For example, {SOFT: true, HARD: null} becomes {SOFT: true, HARD: false}. A kind absent
        // from the input stays absent, because mapValues adds no keys.
        availableCreditReportTypes = types.mapValues { it.value == true }
    }

    /**
     * These accessors reach the same fields as the properties, under names that differ from the
     * getters and setters Kotlin generates.
     */
    @JvmName("updateLastUpdatedDate")
    fun setLastUpdatedDate(date: String) {
        lastUpdatedDate = date
    }

    @JvmName("lastUpdatedDateValue")
    fun getLastUpdatedDate(): String = lastUpdatedDate

    @JvmName("updateReportType")
    fun setReportType(type: String) {
        reportType = type
    }

    @JvmName("reportTypeValue")
    fun getReportType(): String = reportType

    @JvmName("updateSelectedBorrowerType")
    fun setSelectedBorrowerType(type: BorrowerRole2) {
        selectedBorrowerType = type
    }

    @JvmName("updateSelectedConsentType")
    fun setSelectedConsentType(type: String) {
        selectedConsentType = type
    }

    @JvmName("updateRetryMethod")
    fun setRetryMethod(method: () -> Unit) {
        retryMethod = method
    }

    /**
     * Returns the read-only view of the private borrower list.
     */
    @JvmName("borrowersData")
    fun getBorrowers(): LiveData<List<CreditBorrower>> = borrowers

    @JvmName("borrowerNamesText")
    fun getBorrowerNames(): String = borrowerNames

    /**
     * Returns the mutable flag typed as LiveData, so callers through this accessor cannot set it.
     */
    @JvmName("queryingStatusData")
    fun getQueryingStatus(): LiveData<Boolean> = queryingStatus

    /**
     * Stays true once a poll has timed out, because nothing in this class resets it.
     */
    @JvmName("queryTimedOut")
    fun isQueryTimedOut(): Boolean = isQueryTimedOut

    @JvmName("selectedCreditReportData")
    fun getSelectedCreditReport(): LiveData<CreditReport?> = selectedCreditReport

    /**
     * Starts the screen for a loan or loan application: the credit status, the borrowers, the
     * report types and the reports (initState), with the loading flag on meanwhile.
     */
    fun initializeBorrowersForLoan(loanID: LoanReference) {
        // loanID is stored before the launch, so the retry methods and the poll can read it while
        // the launched work runs.
        this.loanID = loanID
        loading.setValueSafe(true)
        baseTryLaunch { initState(loanID) }
    }
}
