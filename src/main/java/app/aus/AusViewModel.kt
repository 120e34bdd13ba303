/*
 * Holds the state for the AUS screens of one loan or loan application and fetches it with GraphQL
 * queries through the loan service. loadLoan, or setting ambrosiaLoanRef, must come first. It
 * stores the loan reference that later queries read, seeds a LOADING entry for each enabled
 * provider, starts one status query per provider and fetches the borrower and co-borrower. Each
 * query is handed to tryLaunch with Dispatchers.IO and an error lambda that forwards to
 * handleError, and its result is written into Compose state lists or values. The nav bar is one
 * NavBarState in a MutableStateFlow, rewritten by updateNavBar and its alias setHeader, and its
 * subtitle becomes the borrowers' joined first names once they load.
 */
package app.aus

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.hermes.types.AusSystem as ProviderType
import app.json2.tryLaunch
import app.mapper.AusFindingMapper
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.loan.LoanEntityType
import app.loan.LoanReference
import mortgage.aus.Borrower
import mortgage.aus.Finding
import mortgage.aus.FindingStatus
import mortgage.aus.ProviderState
import unnamed.AusFindingQuery
import unnamed.AusFindingsQuery
import unnamed.AusStateQuery
import unnamed.GetAUSLoanAppBorrowersQuery
import unnamed.GetAUSLoanBorrowersQuery

class AusViewModel(app : Application) : SNBaseViewModel(app) {

    /**
     * Maps one-to-one onto the generated ProviderType through toProviderType; displayName is the
     * readable label.
     */
    enum class AusProvider(val displayName: String) {
        DU("Desktop Underwriter"),
        LPA("Loan Product Advisor"),
    }

    /**
     * Runs before the property initializers declared below it, since Kotlin executes init blocks
     * and initializers in source order.
     */
    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Set only by loadLoan; updateProviderStatus, loadAllPreviousAusFindings and the
     * ambrosiaLoanRef getter read it, and reading it before loadLoan throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loanID: LoanReference

    /**
     * Filled only by initLoanBorrowers, with the loan number and loan purpose; the
     * loan-application path leaves both as they were.
     */
    val title = mutableStateOf("")
    val subtitle = mutableStateOf("")
    /**
     * Defaults give a title of AUS, no subtitle, tabs shown and no back icon or elevation; every
     * change goes through copy in updateNavBar.
     */
    data class NavBarState(
        val title: String = "AUS",
        val subtitle: String = "",
        val showBackIcon: Boolean = false,
        val showElevation: Boolean = false,
        val showTabs: Boolean = true,
    )
    private val errorMessage = mutableStateListOf<String>()
    /**
     * Returns the same list object as errorMessage, not a copy, so readers see its later changes.
     */
    val message get() = errorMessage
    var navBarState = MutableStateFlow(NavBarState())

    private val ausFindings = mutableStateListOf<Borrower>()
    /**
     * The same SnapshotStateList instance as ausFindings, holding the borrower and then the
     * co-borrower, with whichever is absent skipped.
     */
    val ausFindingsView = ausFindings

    private val providerStatuses = mutableStateListOf<ProviderState>()
    /**
     * Same instance as providerStatuses, ordered DU then LPA among the providers the user has
     * enabled.
     */
    val providerStatusesView = providerStatuses

    val isLoading = MutableStateFlow(false)

    /**
     * A Compose state list, so writes from loadAllPreviousAusFindings trigger recomposition.
     */
    val previousFindings: MutableList<Finding> = mutableStateListOf()

    /**
     * Null until loadSingleAusFinding completes, and set back to null when the response has no
     * finding record.
     */
    val singleFinding = mutableStateOf<Finding?>(null)

    fun loadLoan(abstractLoanID: LoanReference) {
        loanID = abstractLoanID
        // Seeds the provider entries first; the borrower fetch below runs separately from the
        // status queries.
        initProviderStatuses()

        // Loan types other than the three listed still get provider statuses but load no
        // borrowers.
        when (loanID.loanType) {
            LoanEntityType.LOAN,
            LoanEntityType.REMOTE_LOAN -> initLoanBorrowers()
            LoanEntityType.LOAN_APP -> initLoanAppBorrowers()
            else -> Unit
        }
    }

    private fun initLoanAppBorrowers() {
        this.tryLaunch(Dispatchers.IO, {
            val response = serviceProvider
                .loanService
                .query(
                    GetAUSLoanAppBorrowersQuery(loanID.guid)).await()

            // A missing link anywhere in the null-safe chain yields null, which listOfNotNull then
            // drops, so a loan application without a co-borrower lists one borrower.
            val borrower = response.data?.userLoanApp?.borrower?.fragments?.ausLoanAppBorrowerFragment?.let {
                Borrower.fromAusLoanAppBorrowerFragment(it)
            }
            val coBorrower = response.data?.userLoanApp?.coBorrower?.fragments?.ausLoanAppBorrowerFragment?.let {
                Borrower.fromAusLoanAppBorrowerFragment(it)
            }
            // Clears before appending, so calling loadLoan twice lists each borrower once.
            ausFindings.clear()
            ausFindings.addAll(listOfNotNull(borrower, coBorrower))
            // Puts the joined first names, e.g. Ann & Bo, in the nav bar subtitle; the other nav
            // bar fields keep their current values.
            updateNavBar(subtitle = joinFindingNames())
        }, { handleError(it) })
    }

    private fun initLoanBorrowers() {
        this.tryLaunch(Dispatchers.IO, {
            val response = serviceProvider
                .loanService
                .query(
                    GetAUSLoanBorrowersQuery(loanID.guid)).await()

            // Same shape as initLoanAppBorrowers, but reads the loan node and maps with
            // fromLoanBorrowerFragment.
            val borrower = response.data?.loan?.borrower?.fragments?.ausLoanBorrowerFragment?.let {
                Borrower.fromLoanBorrowerFragment(it)
            }
            val coBorrower = response.data?.loan?.coBorrower?.fragments?.ausLoanBorrowerFragment?.let {
                Borrower.fromLoanBorrowerFragment(it)
            }
            ausFindings.clear()
            ausFindings.addAll(listOfNotNull(borrower, coBorrower))

            // These fill the separate title and subtitle states, not the nav bar; a missing value
            // becomes an empty string.
            subtitle.value = response.data?.loan?.loanPurpose ?: ""
            title.value = response.data?.loan?.loanNumber ?: ""
            updateNavBar(subtitle = joinFindingNames())
        }, { handleError(it) })
    }

    private fun initProviderStatuses() {
        // Example: with only lpa_enabled the list becomes a single LPA entry in LOADING, and with
        // neither flag it ends empty and no status query starts.
        val providerStateList = mutableListOf<ProviderState>()
        if (userPermissions.isEnabled("du_enabled")) {
            val provider = AusProvider.DU
            providerStateList.add(ProviderState(provider = provider, findingStatus = FindingStatus.LOADING, finding = null))
            // updateProviderStatus finds its entry by provider with indexOfFirst, so this provider
            // must have an entry in providerStatuses when its query returns.
            updateProviderStatus(provider)
        }
        if (userPermissions.isEnabled("lpa_enabled")) {
            val provider = AusProvider.LPA
            providerStateList.add(ProviderState(provider = provider, findingStatus = FindingStatus.LOADING, finding = null))
            updateProviderStatus(provider)
        }
        providerStatuses.clear()
        providerStatuses.addAll(providerStateList)
    }

    // Replaces the provider's loading entry with its latest finding, or NOT_RUN when there is none.
    private fun updateProviderStatus(provider: AusProvider) {
        this.tryLaunch(Dispatchers.IO, {
            val ausFindingsResponse = run {
                // One guid carries the loan reference, the loan guid for LOAN or REMOTE_LOAN and
                // the application guid for LOAN_APP, and the other is sent as an empty string
                // through Input.optional; other types send both empty.
                val loanGuid = when (loanID.loanType) {
                    LoanEntityType.LOAN,
                    LoanEntityType.REMOTE_LOAN -> loanID.guid
                    else -> ""
                }
                val loanAppGuid = when (loanID.loanType) {
                    LoanEntityType.LOAN_APP -> loanID.guid
                    else -> ""
                }
                serviceProvider
                    .loanService
                    .query(
                        AusStateQuery(
                            loanApplicationGuid = Input.optional(loanAppGuid),
                            loanGuid = Input.optional(loanGuid),
                            ausProvider = provider.toProviderType()))
                    .await()
            }

            val currentProviderIdx = providerStatuses.indexOfFirst { prov -> prov.provider == provider }
            // The entry is replaced by index rather than mutated, so the state list reports the
            // change.
            providerStatuses[currentProviderIdx] = if (ausFindingsResponse.data?.latestFinding == null) {
                ProviderState(provider = provider, findingStatus = FindingStatus.NOT_RUN)
            } else {
                val finding = ausFindingsResponse.data?.latestFinding?.fragments?.ausFinding?.let {
                        frag -> AusFindingMapper.toFinding(frag)
                }
                // findingStatus comes from the mapped finding and is null when the fragment chain
                // is missing; numPreviousFindings counts the findings list, e.g. 3 earlier runs
                // give 3, or 0 when the list is absent.
                ProviderState(
                    provider = provider,
                    findingStatus = finding?.status,
                    finding = finding,
                    numPreviousFindings = ausFindingsResponse.data?.findings?.size ?: 0)
            }
        }, { handleError(it) })
    }

    /**
     * The when has no else branch, so a new AusProvider value fails to compile until it is mapped
     * here.
     */
    private fun AusProvider.toProviderType(): ProviderType {
        return when(this) {
            AusProvider.DU -> ProviderType.DU
            AusProvider.LPA -> ProviderType.LPA
        }
    }

    /**
     * Loads every finding of one provider for the current loan into previousFindings, mapped with
     * toPreviousFinding rather than toFinding.
     */
    fun loadAllPreviousAusFindings(ausProviderType : AusProvider) {
        this.tryLaunch(Dispatchers.IO, {
            // Same guid split as in updateProviderStatus.
            val loanGuid = when (loanID.loanType) {
                LoanEntityType.LOAN,
                LoanEntityType.REMOTE_LOAN -> loanID.guid
                else -> ""
            }
            val loanAppGuid = when (loanID.loanType) {
                LoanEntityType.LOAN_APP -> loanID.guid
                else -> ""
            }

            val response = serviceProvider
                .loanService
                .query(
                    AusFindingsQuery(
                        loanAppGuid = Input.optional(loanAppGuid),
                        loanGuid = Input.optional(loanGuid),
                        provider = ausProviderType.toProviderType()
                    ))
                .await()

            val findings = response.data?.findings?.map { AusFindingMapper.toPreviousFinding(it.fragments.ausFinding) }
            // A null findings list leaves the earlier list in place, while an empty one clears it.
            if (findings != null) {
                previousFindings.clear()
                previousFindings.addAll(findings)
            }
        }, { handleError(it) })
    }

    /**
     * Fetches one finding by its own guid and does not read loanID, so it can run before loadLoan.
     */
    fun loadSingleAusFinding(guid : String) {
        this.tryLaunch(Dispatchers.IO, {
            val result = serviceProvider
                .loanService
                .query(
                    AusFindingQuery(ausFindingGuid = guid)
                )
                .await()

            singleFinding.value = result.data?.ausFindingRecord?.fragments?.ausFinding?.let{ AusFindingMapper.toFinding(it) }
        }, { handleError(it) })
    }

    /**
     * Each default reads the current state at call time, so callers pass only the fields they
     * change, e.g. updateNavBar(subtitle = x) keeps the title, icons and tabs.
     */
    fun updateNavBar(
        title: String = navBarState.value.title,
        subtitle: String = navBarState.value.subtitle,
        showBackIcon: Boolean = navBarState.value.showBackIcon,
        showElevation: Boolean = navBarState.value.showElevation,
        showTabs: Boolean = navBarState.value.showTabs,
    ) {
        navBarState.update { currentState ->
            currentState.copy(
                title = title,
                subtitle = subtitle,
                showBackIcon = showBackIcon,
                showElevation = showElevation,
                showTabs = showTabs,
            )
        }
    }

    /**
     * Joins first names in list order: Ann and Bo give Ann & Bo, one borrower gives just that
     * name, and none gives an empty string.
     */
    fun joinFindingNames() = ausFindings.joinToString(separator = " & ") { it.firstName }

    /**
     * Read through the getter on each use rather than stored in a field.
     */
    private val serviceProvider get() = snServiceProvider

    // The names the AUS screens call these by.

    /** The loan (or loan application) the screen shows; setting it loads its AUS state. */
    var ambrosiaLoanRef: LoanReference
        get() = loanID
        set(value) = loadLoan(value)

    /**
     * Same MutableStateFlow as isLoading.
     */
    val loadState get() = isLoading

    /** The borrowers' first names, the subtitle of the provider screens. */
    val defaultSubtitle: String get() = joinFindingNames()

    /** The recommendations shown on the recommendations page (the list that page reads). */
    val selectedRecommendations get() = message

    /**
     * Same state holder as singleFinding, written through selectFinding.
     */
    val selectedFinding get() = singleFinding

    /**
     * Forwards by position: showBack to showBackIcon, showDivider to showElevation and showClose
     * to showTabs.
     */
    fun setHeader(
        title: String = navBarState.value.title,
        subtitle: String = navBarState.value.subtitle,
        showBack: Boolean = navBarState.value.showBackIcon,
        showDivider: Boolean = navBarState.value.showElevation,
        showClose: Boolean = navBarState.value.showTabs,
    ) = updateNavBar(title, subtitle, showBack, showDivider, showClose)

    /**
     * Alias of loadAllPreviousAusFindings; its results land in previousFindings.
     */
    fun loadPreviousFindings(provider: AusProvider) = loadAllPreviousAusFindings(provider)

    /** Opens an earlier finding: loads it in full by its guid. */
    fun selectFinding(guid: String) = loadSingleAusFinding(guid)
}
