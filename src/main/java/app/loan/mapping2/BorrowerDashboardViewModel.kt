/*
 * Drives a borrower dashboard: it settles which borrower context (loan, loan application or user)
 * is active, runs GraphQL queries for each dashboard screen and turns the responses into cards
 * through LoanMapper, and keeps the borrower's unsubmitted document drafts in step with the
 * scanner store. It feeds two surfaces from the same loads: LiveData fields (context,
 * dashboardItems, drafts) filled by the load* methods, and Compose state and StateFlows filled by
 * the get* methods and loadDashboardFolder(String). The context LiveData is the shared hub:
 * validateContext writes it, the second init block mirrors each value into contextState, and every
 * load reads its contextType and guid to decide whether to send a loan id or a loan-application
 * id. Draft edits change the in-memory lists first and write to the scanner store afterwards on
 * the IO dispatcher.
 */
package app.loan.mapping2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import app.contacts3.LoProfile
import app.document.Document
import app.json2.setValueIfChanged
import app.json2.tryAsync
import app.json2.tryLaunch
import app.json2.refresh
import app.mapper.toBorrowerContext
import app.scan.DocumentUploader
import cards.CardModel
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.scanner.utils.ScannerUtils
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import javax.inject.Inject
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.asFlow
import app.scaffold.SNUISnackbarData
import borrower.dashboard.state.BorrowerContextState
import borrower.dashboard.state.DashboardFolderScreenState
import borrower.dashboard.state.DashboardScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import unnamed.BorrowerContextCheckQuery
import unnamed.BorrowerDashboardCompletedTasksQuery
import unnamed.BorrowerDashboardFolderQuery
import unnamed.BorrowerDashboardLoanDetailsQuery
import unnamed.BorrowerDashboardLoanProgressQuery
import unnamed.BorrowerDashboardQuery

class BorrowerDashboardViewModel(app: Application) : SNBaseViewModel(app) {
    /**
     * Fills the lateinit fields scannerUtils and scanTransporter; neither may be read before this
     * block runs, and it is the first initializer in declaration order.
     */
    init {
        GlobalApplication.component.inject(this)
    }
    @Inject lateinit var scannerUtils: ScannerUtils
    @Inject lateinit var scanTransporter: DocumentUploader
    /**
     * Read by the parameterless loadDashboardFolder, which sends "" when it is null;
     * loadDashboardFolder(String) sets it, and clearFolder leaves it as it is.
     */
    var selectedFolder: String? = null
    /**
     * validateContext sets this before it publishes the new context, so the init collector stamps
     * contextState with the current value; showSnackbar clears it.
     */
    var loanContextChanged = false

    val dashboardRepository = BorrowerContextRepository.getRepository(app)

    /**
     * A null value means the context check produced no context; the init collector turns that into
     * BorrowerContextState.contextInvalid().
     */
    var context: MutableLiveData<BorrowerContext?> = MutableLiveData()
        private set
    /**
     * Each LiveData load replaces the whole list and sets it to an empty list when the load fails,
     * so observers never keep a stale screen's cards after an error.
     */
    val dashboardItems = MutableLiveData<MutableList<CardModel>>()
    private val dashboardState: MutableLiveData<LoProfile> = MutableLiveData()
    var drafts: MutableLiveData<List<CardModel.Document>> = MutableLiveData()
        private set
    private var canSubmit = true
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
        private set

    /**
     * Parent job of one batch of draft uploads; submitDrafts swaps in a fresh Job on each call.
     */
    var submitJob: CompletableJob = Job()
        private set

    // Drafts ------------------

    internal fun deleteDraft(draftToDelete: Document) {
        // Drafts are matched by timestamp only. If two drafts share a timestamp, the first one is
        // removed; if none matches, deletedDraft is null and nothing is removed.
        val draftsList = drafts.value ?: arrayListOf()
        val deletedDraft =
            draftsList.find { it.docData?.timestamp == draftToDelete.timestamp }
        (draftsList as MutableCollection<CardModel.Document?>).remove(deletedDraft)

        // Update Drafts & Dashboard
        drafts.setValueIfChanged(draftsList)
        // The list passed above is the same instance that was just changed in place, which is why
        // refresh follows setValueIfChanged.
        drafts.refresh()
        // The store deletion runs after the UI lists are already updated; a failure goes to
        // handleError and does not put the draft back.
        launch {
            removeDraftFromDb(draftToDelete)
        }

        // Removing the last draft reloads the whole folder, and that reload sends false for the
        // drafts flag; otherwise the card is removed from the current list in place.
        if (drafts.value.isNullOrEmpty()) {
            loadDashboardFolder()
        } else {
            (dashboardItems.value ?: arrayListOf()).apply {
                // Falls back to a new empty card so remove gets a non-null argument. Every
                // document card also has replacingRejectedDoc reset, whether or not it was the
                // removed one.
                remove(deletedDraft ?: CardModel.Document())
                forEach {
                    (it as? CardModel.Document)?.replacingRejectedDoc = false
                }
            }.let {
                dashboardItems.setValueIfChanged(it)
            }
        }
    }

    /**
     * Renames both the matching draft card and the Document itself, so the upsert below saves the
     * new name.
     */
    internal fun editDraftName(draftToEdit: Document, title: String) {
        val draftsList = drafts.value ?: arrayListOf()
        val editedDraft =
            draftsList.find { it.docData?.timestamp == draftToEdit.timestamp }
        editedDraft?.title = title
        draftToEdit.name = title

        // Update Drafts & Dashboard
        drafts.setValueIfChanged(draftsList)
        drafts.refresh()
        launch {
            saveDraftToDb(draftToEdit)
        }

        val dashboard = dashboardItems.value ?: arrayListOf()
        // Dashboard cards are matched to the draft by timestamp, like the drafts list; each
        // document card also has replacingRejectedDoc reset.
        dashboard.forEach {
            if (it is CardModel.Document) {
                it.replacingRejectedDoc = false
                if (it.docData?.timestamp == draftToEdit.timestamp) {
                    it.title = title
                    it.docData?.name = title
                }
            }
        }
        dashboardItems.setValueIfChanged(dashboard)
    }

    /**
     * Runs on IO and awaits the scanner's Rx result; errors are reported through handleError and
     * are not rethrown.
     */
    private fun saveDraftToDb(draft: Document) = tryAsync(Dispatchers.IO, block = {
        scannerUtils.upsertDocData(draft).await()
    }, onError = {
        handleError(it)
    })

    private fun removeDraftFromDb(draft: Document) = tryAsync(Dispatchers.IO, block = {
        scannerUtils.deleteDocument(draft).await()
    }, onError = {
        handleError(it)
    })

    /**
     * The status is set to SUBMITTING before the launch, so the card shows progress before the
     * upload starts; attemptedOnce is only passed on to SubmitFailureHandler.
     */
    internal fun submitDraft(draft: CardModel.Document, attemptedOnce: Boolean = false): Job {
        draft.submitStatus.setValueIfChanged(CardModel.Document.SubmitStatus.SUBMITTING)
        return tryLaunch(Dispatchers.IO, block = SubmitDraftCoroutine(draft, this@BorrowerDashboardViewModel),
            onError = SubmitFailureHandler(attemptedOnce, this, draft)
        )
    }

    internal fun submitDrafts(
        list: List<CardModel.Document>? = null,
        showServerError: Boolean = true
    ) {
        // With no list given, drafts must already hold a value, or the !! throws.
        val sList = list ?: drafts.value!!
        // A fresh job per batch, because a job that has completed cannot take new children.
        submitJob = Job()
        launch(Dispatchers.Default) {
            // every draft uploads as a child of submitJob; the handler runs once all of them are done
            submitJob.start()
            // The returned jobs are ignored; each upload is tracked only as a child of submitJob.
            sList.map {
                launch(submitJob, block = SubmitDraftsCoroutine(this@BorrowerDashboardViewModel, it))
            }
            submitJob.invokeOnCompletion(DraftsErrorHandler(this@BorrowerDashboardViewModel, showServerError))
            // A plain Job() never finishes on its own. complete() lets it finish once its children
            // end, which is what makes the completion handler run.
            submitJob.complete()
        }
    }

    /**
     * For example, a LOAN context with guid "g1" sends loanId "g1" and an absent loan-app id; a
     * USER context or a missing context sends both as absent. The user's guid always goes as the
     * third argument.
     */
    fun loadDashboardMain() {
        tryLaunch(Dispatchers.IO, block = {
            val loanContext = context.value ?: BorrowerContext()
            val loanAppId = if (loanContext.contextType == BorrowerContext.ContextType.LOAN_APP) loanContext.guid else null
            val loanId = if (loanContext.contextType == BorrowerContext.ContextType.LOAN) loanContext.guid else null
            val apollo = snServiceProvider.graphqlClient
            val borrowerRole = Input.optional(userPermissions.user.guid)
            val response = apollo.query(
                BorrowerDashboardQuery(
                    if (loanId != null) Input.optional(loanId) else Input.absent(),
                    if (loanAppId != null) Input.optional(loanAppId) else Input.absent(),
                    borrowerRole
                )
            ).await()
            dashboardItems.setValueIfChanged(LoanMapper.mapDashboard(response, loanAppId, loanId))
        }, onError = {
            handleError(it)
            dashboardItems.setValueIfChanged(arrayListOf())
        })
    }

    /**
     * Waits 500 ms, then runs LoadFolderCoroutine to completion before the folder query, so the
     * drafts check below sees what that coroutine loaded; a missing selectedFolder is sent as "".
     */
    fun loadDashboardFolder() {
        tryLaunch(Dispatchers.IO, block = {
            delay(500)
            val loanContext = context.value ?: BorrowerContext()
            val loanAppId = if (loanContext.contextType == BorrowerContext.ContextType.LOAN_APP) loanContext.guid else null
            val loanId = if (loanContext.contextType == BorrowerContext.ContextType.LOAN) loanContext.guid else null
            launch(block = LoadFolderCoroutine(this@BorrowerDashboardViewModel, loanAppId, loanId)).join()
            delay(50)
            val dashboardResponse = snServiceProvider.graphqlClient.query(
                BorrowerDashboardFolderQuery(
                    selectedFolder ?: "",
                    !drafts.value.isNullOrEmpty()
                )
            ).await()
            val folderItems = LoanMapper.mapFolder(dashboardResponse, loanAppId, loanId)
            if (!drafts.value.isNullOrEmpty()) {
                // drafts are listed right before the drafts section
                val docSection = folderItems.firstOrNull { it is CardModel.DocumentDrafts }
                val index = folderItems.indexOf(docSection)
                // For example, with [header, doc, DocumentDrafts], index is 2: the drafts go in at
                // 2 and the DocumentDrafts card moves after them. With no such card, index is -1
                // and the drafts are left out.
                if (index >= 0) {
                    folderItems.addAll(index, drafts.value!!)
                }
            }
            dashboardItems.setValueIfChanged(folderItems)
        }, onError = {
            handleError(it)
            dashboardItems.setValueIfChanged(arrayListOf())
        })
    }

    /**
     * This query takes the loan id first and the loan-application id second; only the one that
     * matches contextType is present.
     */
    fun loadDashboardLoanTasks() {
        tryLaunch(Dispatchers.IO, block = {
            val loanContext = context.value ?: BorrowerContext()
            val response = snServiceProvider.graphqlClient.query(
                BorrowerDashboardCompletedTasksQuery(
                    if (loanContext.contextType == BorrowerContext.ContextType.LOAN) Input.optional(loanContext.guid) else Input.absent(),
                    if (loanContext.contextType == BorrowerContext.ContextType.LOAN_APP) Input.optional(loanContext.guid) else Input.absent()
                )
            ).await()
            dashboardItems.setValueIfChanged(LoanMapper.mapCompletedTasks(response))
        }, onError = {
            handleError(it)
            dashboardItems.setValueIfChanged(arrayListOf())
        })
    }

    /**
     * This query takes a plain string: any context other than LOAN sends "".
     */
    fun loadDashboardLoanDetails() {
        tryLaunch(Dispatchers.IO, block = {
            val loanContext = context.value ?: BorrowerContext()
            val response = snServiceProvider.graphqlClient.query(
                BorrowerDashboardLoanDetailsQuery(
                    if (loanContext.contextType == BorrowerContext.ContextType.LOAN) loanContext.guid else ""
                )
            ).await()
            dashboardItems.setValueIfChanged(LoanMapper.mapLoanDetails(response))
        }, onError = {
            handleError(it)
            dashboardItems.setValueIfChanged(arrayListOf())
        })
    }

    /**
     * Same id choice as the completed-tasks query, plus the user's guid.
     */
    fun loadDashboardLoanProgress() {
        tryLaunch(Dispatchers.IO, block = {
            val loanContext = context.value ?: BorrowerContext()
            val apollo = snServiceProvider.graphqlClient
            val borrowerRole = Input.optional(userPermissions.user.guid)
            val response = apollo.query(
                BorrowerDashboardLoanProgressQuery(
                    if (loanContext.contextType == BorrowerContext.ContextType.LOAN) Input.optional(loanContext.guid) else Input.absent(),
                    if (loanContext.contextType == BorrowerContext.ContextType.LOAN_APP) Input.optional(loanContext.guid) else Input.absent(),
                    borrowerRole
                )
            ).await()
            dashboardItems.setValueIfChanged(LoanMapper.mapLoanProgress(response))
        }, onError = {
            handleError(it)
            dashboardItems.setValueIfChanged(arrayListOf())
        })
    }

    // Borrower Context
    internal fun validateContext(requestedContext: BorrowerContext? = null) {
        // A requested LOAN or LOAN_APP context wins. Otherwise the repository's first stored
        // context is re-checked, falling back to USER and "".
        tryLaunch(Dispatchers.IO, block = {
            // default to the repository's first emission
            val currentContext = dashboardRepository.borrowerContextFlow.first()
            val contextType: BorrowerContext.ContextType
            val contextId: String?
            when (requestedContext?.contextType) {
                // For example, with stored guid "a" and a request for LOAN "b", loanContextChanged
                // becomes true. With no request and a stored guid of null, contextId is "" and
                // null != "" also counts as changed.
                BorrowerContext.ContextType.LOAN -> {
                    contextType = BorrowerContext.ContextType.LOAN
                    contextId = requestedContext.guid
                }
                BorrowerContext.ContextType.LOAN_APP -> {
                    contextType = BorrowerContext.ContextType.LOAN_APP
                    contextId = requestedContext.guid
                }
                else -> {
                    contextType = currentContext.contextType ?: BorrowerContext.ContextType.USER
                    contextId = currentContext.guid ?: ""
                }
            }
            loanContextChanged = currentContext.guid != contextId
            val loanService = snServiceProvider.graphqlClient
            val queryResponse = loanService.query(
                BorrowerContextCheckQuery(
                    Input.optional(userPermissions.user.guid),
                    if (contextType == BorrowerContext.ContextType.LOAN) Input.optional(contextId) else Input.absent(),
                    if (contextType == BorrowerContext.ContextType.LOAN_APP) Input.optional(contextId) else Input.absent()
                )
            ).await()
            val validatorResponse = toBorrowerContext(
                queryResponse
            )
            context.setValueIfChanged(validatorResponse)
            validatorResponse?.run {
                // Only a non-null result is saved to the repository; a null result is still
                // published to context, where it marks the context invalid.
                dashboardRepository.updateBorrowerContext(validatorResponse)
            }
        }, onError = {
            handleError(it)
            if (it is ApolloNetworkException) {
                // Only network failures clear the dashboard; other failures keep the current
                // cards.
                dashboardItems.setValueIfChanged(arrayListOf())
            }
        })
    }

    /** The validated borrower context (the screens observe it under this name). */
    val borrowerContext: MutableLiveData<BorrowerContext?> get() = context

    /** Reports a failed draft upload the way the other errors of this screen are reported. */
    internal fun reportSubmitError(error: Throwable) = handleError(error)

    // Compose dashboard (BorrowerObsaFenActivity) --------------------------------------------------
    // The Compose screens read the same loads as screen states; a screen recomposes when its state
    // is replaced.

    val contextState = MutableStateFlow(BorrowerContextState.empty())

    /** The validated borrower context, whether it just changed, and whether validation failed. */
    val uiState: StateFlow<BorrowerContextState> get() = contextState

    /** The state of the main, completed-tasks and loan-progress screens. */
    var loanListState by mutableStateOf(DashboardScreenState.empty())

    /** The state of the loan-details screen. */
    var state by mutableStateOf(DashboardScreenState.empty())

    /** The state of the open document folder: its cards and the drafts not yet submitted. */
    var screenState by mutableStateOf(DashboardFolderScreenState.empty())

    /** The folder state as the draft uploads read and update it. */
    val query: DashboardFolderScreenState get() = screenState

    /** The folder's drafts. */
    val draftState: DraftCards get() = DraftCards(screenState.drafts)
    /**
     * Another name for draftState; each read builds a new DraftCards wrapper.
     */
    val loanTasks: DraftCards get() = draftState

    /** The folder's document cards. */
    val documentCards: List<CardModel.Document> get() = screenState.dashboardItems.filterIsInstance<CardModel.Document>()

    /** Whether the folder has drafts the borrower would lose by leaving it. */
    var hasDrafts by mutableStateOf(false)
    /**
     * A plain getter over the Compose-backed hasDrafts.
     */
    val hasDraftsValue: Boolean get() = hasDrafts

    /** False once an upload of the current batch failed. */
    var ready = true

    /** Set when a batch of drafts went up without a failure: the folder screen then closes. */
    val readyFlow = MutableStateFlow(false)

    /**
     * Set by loadDashboardFolder(String) and cleared by clearFolder.
     */
    var folderGuid: String? = null
    /**
     * Taken from the first FolderHeaderFragment of the loaded folder; null if the folder has none.
     */
    var folderTitle: String? = null
    /**
     * Holds the latest folder load so that clearFolder can cancel it.
     */
    var loadJob: Job = Job()

    /**
     * Kept private so that only setSelectedDraft and focusLoan can change it; screens see the
     * read-only selectedDraft.
     */
    private val selectedDraftFlow = MutableStateFlow<CardModel?>(null)
    /** The card the borrower tapped, until the screen has acted on it. */
    val selectedDraft: StateFlow<CardModel?> get() = selectedDraftFlow

    /** Set when a batch of drafts was submitted: the folder screen then closes. */
    val loading: StateFlow<Boolean> get() = readyFlow

    /**
     * setMessage sets it and resetNavigationTarget clears it to null once the screen has
     * navigated.
     */
    private val messageFlow = MutableStateFlow<String?>(null)
    /** A folder to open (its guid), e.g. from a push or the document portal. */
    val message: StateFlow<String?> get() = messageFlow

    /**
     * The list grows with each addSnackbar until clearSnackbars empties it.
     */
    private val snackbarFlow = MutableStateFlow<List<SNUISnackbarData>>(emptyList())
    val snackbars: StateFlow<List<SNUISnackbarData>> get() = snackbarFlow

    /** Whether the chat button of the toolbar takes taps. */
    val chatState: ChatState get() = ChatState(userPermissions.isAppUser() && userPermissions.hasPermission("chatEnabled"))

    /** The context's title and subtitle, as the activity shows them. */
    val primaryText: String get() = contextState.value.borrowerContext?.title.orEmpty()
    /**
     * Empty when there is no context or no subtitle, like primaryText.
     */
    val secondaryText: String get() = contextState.value.borrowerContext?.subtitle.orEmpty()

    /**
     * items returns the same list it was built with.
     */
    class DraftCards(val cards: List<CardModel.Document>) {
        val items: List<CardModel.Document> get() = cards
    }

    /**
     * Built fresh on each read of chatState; it is enabled only for an app user who also holds the
     * chatEnabled permission.
     */
    data class ChatState(val isEnabled: Boolean)

    /**
     * Declared after contextState, so that field already exists when the collector writes to it.
     */
    init {
        launch {
            // Each context value replaces contextState: null becomes the invalid state, anything
            // else is wrapped with the current loanContextChanged flag.
            context.asFlow().collect { ctx ->
                contextState.value = if (ctx == null) BorrowerContextState.contextInvalid()
                else BorrowerContextState(ctx, contextChanged = loanContextChanged)
            }
        }
    }

    /**
     * Delegates to validateContext; the result arrives through context and contextState, not as a
     * return value.
     */
    fun setValidatedContext(requestedContext: BorrowerContext?) = validateContext(requestedContext)

    /**
     * Compose counterpart of loadDashboardMain: same query, but the cards go to loanListState.
     * Three get* methods share loanListState, so whichever finishes last decides what it shows.
     */
    fun getDashboardMain() = loadList({ loanListState = it }, { loanListState }) {
        val loanContext = context.value ?: BorrowerContext()
        val loanAppId = if (loanContext.contextType == BorrowerContext.ContextType.LOAN_APP) loanContext.guid else null
        val loanId = if (loanContext.contextType == BorrowerContext.ContextType.LOAN) loanContext.guid else null
        val response = snServiceProvider.graphqlClient.query(
            BorrowerDashboardQuery(
                if (loanId != null) Input.optional(loanId) else Input.absent(),
                if (loanAppId != null) Input.optional(loanAppId) else Input.absent(),
                Input.optional(userPermissions.user.guid)
            )
        ).await()
        LoanMapper.mapDashboard(response, loanAppId, loanId)
    }

    /**
     * Writes to the same loanListState as the main and progress screens.
     */
    fun getDashboardCompletedLoanTasks() = loadList({ loanListState = it }, { loanListState }) {
        val loanContext = context.value ?: BorrowerContext()
        val response = snServiceProvider.graphqlClient.query(
            BorrowerDashboardCompletedTasksQuery(
                if (loanContext.contextType == BorrowerContext.ContextType.LOAN) Input.optional(loanContext.guid) else Input.absent(),
                if (loanContext.contextType == BorrowerContext.ContextType.LOAN_APP) Input.optional(loanContext.guid) else Input.absent()
            )
        ).await()
        LoanMapper.mapCompletedTasks(response)
    }

    /**
     * The only list load that writes to state rather than loanListState.
     */
    fun getDashboardLoanDetails() = loadList({ state = it }, { state }) {
        val loanContext = context.value ?: BorrowerContext()
        val response = snServiceProvider.graphqlClient.query(
            BorrowerDashboardLoanDetailsQuery(
                if (loanContext.contextType == BorrowerContext.ContextType.LOAN) loanContext.guid else ""
            )
        ).await()
        LoanMapper.mapLoanDetails(response)
    }

    /**
     * Same id choice as loadDashboardLoanProgress, with the result going to loanListState.
     */
    fun getDashboardLoanProgress() = loadList({ loanListState = it }, { loanListState }) {
        val loanContext = context.value ?: BorrowerContext()
        val response = snServiceProvider.graphqlClient.query(
            BorrowerDashboardLoanProgressQuery(
                if (loanContext.contextType == BorrowerContext.ContextType.LOAN) Input.optional(loanContext.guid) else Input.absent(),
                if (loanContext.contextType == BorrowerContext.ContextType.LOAN_APP) Input.optional(loanContext.guid) else Input.absent(),
                Input.optional(userPermissions.user.guid)
            )
        ).await()
        LoanMapper.mapLoanProgress(response)
    }

    @JvmName("loanListStateNow")
    fun getLoanListState(): DashboardScreenState = loanListState

    /** Loads one list screen: the state shows loading, then the items or the error message. */
    private fun loadList(
        set: (DashboardScreenState) -> Unit,
        get: () -> DashboardScreenState,
        load: suspend () -> List<CardModel>
    ) {
        set(DashboardScreenState.loading())
        // The loading state is set on the calling thread before the launch. The result is applied
        // on Main to get(), not to the loading state, so any change made to the state in the
        // meantime is kept; a null error message becomes "".
        tryLaunch(Dispatchers.IO, block = {
            val items = load()
            launch(Dispatchers.Main) { set(get().withDashboardItems(items)) }
        }, onError = {
            handleError(it)
            launch(Dispatchers.Main) { set(get().withErrorMessage(it.message.orEmpty())) }
        })
    }

    /** Opens the folder [folderGuid] (the folder route's argument): its cards and its drafts. */
    fun loadDashboardFolder(folderGuid: String) {
        // Also sets selectedFolder, so the LiveData reloads after a draft deletion target the same
        // folder.
        this.folderGuid = folderGuid
        selectedFolder = folderGuid
        screenState = DashboardFolderScreenState.loading()
        // Drafts are read from the scanner store for this folder and context, and wrapped as
        // cards, before the folder query, because the query is told whether any drafts exist.
        loadJob = tryLaunch(Dispatchers.IO, block = {
            val loanContext = context.value ?: BorrowerContext()
            val loanAppId = if (loanContext.contextType == BorrowerContext.ContextType.LOAN_APP) loanContext.guid else null
            val loanId = if (loanContext.contextType == BorrowerContext.ContextType.LOAN) loanContext.guid else null
            val drafts = scannerUtils.getDocsByLoanGuids(folderGuid, loanAppId, loanId).await().map { CardModel.Document(it) }
            val response = snServiceProvider.graphqlClient.query(
                BorrowerDashboardFolderQuery(folderGuid, drafts.isNotEmpty())
            ).await()
            val items = LoanMapper.mapFolder(response, loanAppId, loanId)
            val index = items.indexOfFirst { it is CardModel.DocumentDrafts }
            if (index >= 0) items.addAll(index, drafts)
            launch(Dispatchers.Main) {
                // Compose state is written only inside this Main launch. The state's drafts list
                // gets every draft even if the cards list has no DocumentDrafts card to insert
                // them before.
                folderTitle = items.filterIsInstance<CardModel.FolderHeaderFragment>().firstOrNull()?.title
                screenState = screenState.withItemsAndDrafts(items, drafts)
                hasDrafts = drafts.isNotEmpty()
            }
        }, onError = {
            handleError(it)
            launch(Dispatchers.Main) { screenState = screenState.withErrorMessage(it.message.orEmpty()) }
        })
    }

    /** Leaves the folder. */
    fun clearFolder() {
        // Cancels the load started by loadDashboardFolder(String) before the folder fields are
        // reset.
        loadJob.cancel()
        folderGuid = null
        folderTitle = null
        screenState = DashboardFolderScreenState.empty()
    }

    @JvmName("openFolderGuid")
    fun getFolderGuid(): String? = folderGuid

    @JvmName("folderLoadJob")
    fun getLoadJob(): Job = loadJob

    @JvmName("updateHasDrafts")
    fun setHasDrafts(value: Boolean) {
        hasDrafts = value
    }

    /** Back with drafts in the folder asks first (the exit dialog); asking again closes it. */
    fun toggleFolderView() {
        // Each call flips fullScreenDialogShowing, so two calls leave it as it was.
        screenState = screenState.copy(fullScreenDialogShowing = !screenState.fullScreenDialogShowing)
    }

    fun setSelectedDraft(card: CardModel?) {
        selectedDraftFlow.value = card
    }

    /** A card tapped on the loan-details screen: handled like any other dashboard card. */
    fun focusLoan(card: CardModel) = setSelectedDraft(card)

    /** Renames a draft in the folder and in the scanner's store. */
    fun editDraft(document: Document, title: String) {
        // Updates the LiveData lists and the scanner store, then the Compose folder state, so both
        // surfaces show the new title.
        editDraftName(document, title)
        screenState = screenState.updateDraftTitle(document, title)
    }

    /** Shows the delete question for a draft; [onSuccess] deletes, [onCancel] keeps it. */
    fun refreshScreen(showDialogue: Boolean, onSuccess: () -> Unit, onCancel: () -> Unit) {
        // The callbacks are stored in the state; dismissDialog replaces them with nulls.
        screenState = screenState.withDeleteDialog(showDialogue, onSuccess, onCancel)
    }

    fun dismissDialog() {
        screenState = screenState.withDeleteDialog(false, null, null)
    }

    /** Opens the folder [folderGuid] on the dashboard. */
    fun setMessage(folderGuid: String) {
        // Screens observe message and navigate to this folder, then call resetNavigationTarget.
        messageFlow.value = folderGuid
    }

    fun resetNavigationTarget() {
        messageFlow.value = null
    }

    fun resetLoading() {
        // Clears the flag that closes the folder screen, so the next batch can set it again.
        readyFlow.value = false
    }

    fun addSnackbar(snackbar: SNUISnackbarData) {
        // update swaps in a new list with the snackbar appended, so concurrent adds are not lost.
        snackbarFlow.update { it + snackbar }
    }

    /** Shows the context banner's snackbar once: the context then no longer counts as just changed. */
    fun showSnackbar(snackbar: SNUISnackbarData) {
        // Clearing both the field and the state keeps a later context value from being stamped as
        // changed again by the init collector.
        loanContextChanged = false
        contextState.update { it.copy(contextChanged = false) }
        addSnackbar(snackbar)
    }

    fun clearSnackbars() {
        snackbarFlow.value = emptyList()
    }

    /** Reports a failed upload with [message] shown to the borrower. */
    fun reportErrorMessage(error: Throwable, message: String) = showError(error, message)

    fun getString(resId: Int): String = app.getString(resId)
}
