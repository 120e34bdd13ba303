/*
 * Loads a borrower's document-portal rows and their locally stored drafts for either a loan or a
 * loan application, and lets the user rename, delete and submit drafts. validateContext reads the
 * stored borrower context, checks it with a GraphQL query, publishes the result in
 * validatedContext, then starts getDrafts and getValvoRioItems with it. getValvoRioItems reads
 * draftCount to fill the "not-sent" card subtitle, so the plural reflects the drafts present when
 * the rows arrive. Results reach the UI through LiveData fields set with setValueSafe, and both
 * loads write the same loading flag.
 */
package app.valvorio

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import app.document.Document
import app.mapper.toBorrowerContext
import app.scan.DocumentUploader
import io.reactivex.Completable
import app.json2.refresh
import app.json2.setValueSafe
import app.json2.tryAsync
import app.json2.tryLaunch
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.resources.R
import com.ralmetia.scanner.utils.ScannerUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import unnamed.BorrowerContextCheckQuery
import unnamed.ValvoRioQuery
import ui.component.Component as ValvoRioItem

class ValvoRioViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        // Injection runs during construction, so the lateinit scannerUtils and scanTransporter are
        // set before any method can use them.
        GlobalApplication.component.inject(this)
    }

    /**
     * Its borrowerContextFlow supplies the context that validateContext checks.
     */
    val database: BorrowerContextRepository = BorrowerContextRepository.getRepository(app)

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var scanTransporter: DocumentUploader

    /**
     * Becomes an empty list after a failed load, so itemCount then reads 0.
     */
    val itemsSubject = MutableLiveData<List<ValvoRioItem>>()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds either one DocumentCardButton per stored draft or a single hero banner when there are
     * none.
     */
    var drafts: MutableLiveData<List<ValvoRioItem>> = MutableLiveData()
        private set

    // A list holding only the empty-state hero banner counts as empty.
    val itemCount: Int
        get() = itemsSubject.value?.let {
            when {
                it.size > 1 -> it.size
                // For example, [HeroBanner] gives 0, [one draft card] gives 1, and any two items
                // give 2.
                it.size == 1 && it.last() !is ValvoRioItem.HeroBanner -> it.size
                else -> 0
            }
        } ?: 0
    /**
     * Applies the itemCount rule to drafts; this count is the quantity used for the not-sent
     * subtitle.
     */
    val draftCount: Int
        get() = drafts.value?.let {
            when {
                it.size > 1 -> it.size
                it.size == 1 && it.last() !is ValvoRioItem.HeroBanner -> it.size
                else -> 0
            }
        } ?: 0

    /**
     * Stays unset until validateContext succeeds; both loads fall back to it when called without a
     * context.
     */
    var validatedContext: MutableLiveData<BorrowerContext?> = MutableLiveData()
        private set

    /**
     * Set to false when a submit starts and back to true only in the submit's error handler.
     */
    var submitEnabled: MutableLiveData<Boolean> = MutableLiveData()
        private set

    fun getValvoRioItems(
        folder: String? = null,
        borrowerContext: BorrowerContext? = null
    ) {
        // The first block runs on the IO dispatcher, and the second receives any exception it
        // throws.
        tryLaunch(Dispatchers.IO, {
            loading.setValueSafe(true)
            val context: BorrowerContext? = borrowerContext ?: validatedContext.value
            // At most one of the two guids is non-null, chosen by contextType; a null context or
            // any other type leaves both null.
            val activeLoanAppGuid: String? =
                context.takeIf { it?.contextType == BorrowerContext.ContextType.LOAN_APP }?.guid
            val activeLoanGuid: String? =
                context.takeIf { it?.contextType == BorrowerContext.ContextType.LOAN }?.guid

            // Missing guids are sent as absent, while folder is always wrapped with optional, so a
            // null folder is still passed as a defined value.
            val valvoRioQuery = ValvoRioQuery(
                loanGuid = activeLoanGuid?.let { Input.optional(it) } ?: Input.absent(),
                loanAppGuid = activeLoanAppGuid?.let { Input.optional(it) } ?: Input.absent(),
                appUserGuid = Input.optional(userPermissions.user.guid),
                folderGuid = Input.optional(folder)
            )
            val response = snServiceProvider.graphqlClient.query(valvoRioQuery).await()

            val itemList = response.toRowItems().apply {
                // Subtitles are only filled at the top level, where folder is null.
                if (folder == null) {
                    this.applyNotSentSubtitles()
                }
            }
            loading.setValueSafe(false)
            itemsSubject.setValueSafe(itemList)
        }, {
            // On failure the rows are replaced by an empty list rather than kept.
            handleError(it)
            loading.setValueSafe(false)
            itemsSubject.setValueSafe(arrayListOf())
        })
    }

    /**
     * Only the first CardSlider is searched, and each of its cards with guid "not-sent" gets the
     * subtitle, changed in place before the list is published.
     */
    private fun List<ValvoRioItem>.applyNotSentSubtitles() {
        val notSentSubtitle = firstOrNull { it is ValvoRioItem.CardSlider }

        (notSentSubtitle as? ValvoRioItem.CardSlider)?.cards?.forEach {
            if (it.guid == "not-sent") {
                // With 3 drafts the plural form for 3 is chosen and 3 is inserted; a list holding
                // only the banner gives 0.
                it.subtitle = app.resources.getQuantityString(
                    R.plurals.document_portal_not_sent_subtitle,
                    draftCount,
                    draftCount
                )
            }
        }
    }


    fun getDrafts(borrowerContext: BorrowerContext? = null) {
        tryLaunch(Dispatchers.IO, {
            loading.setValueSafe(true)
            // Falls back to a default BorrowerContext; if its type is neither LOAN nor LOAN_APP,
            // both guids are null.
            val context: BorrowerContext = borrowerContext ?: validatedContext.value ?: BorrowerContext()
            val activeLoanAppGuid: String? =
                context.takeIf { it.contextType == BorrowerContext.ContextType.LOAN_APP }?.guid
            val activeLoanGuid: String? =
                context.takeIf { it.contextType == BorrowerContext.ContextType.LOAN }?.guid
            // collectLatest suspends until the drafts flow completes, so loading is cleared only
            // after that.
            launch {
                scannerUtils.getDrafts(
                    activeLoanAppGuid,
                    activeLoanGuid
                ).flowOn(Dispatchers.IO).collectLatest {
                    // Each emission replaces the drafts, so a reload shows each draft once.
                    val holderList = it.toDocumentCardButtonComponents()

                    val mDrafts = listOf(
                        ValvoRioItem.HeroBanner(
                            title = app.getString(R.string.hero_banner_empty_title),
                            subtitle = app.getString(R.string.hero_banner_empty_drafts_subtitle),
                            image = "sn-illustration-open-box",
                            fullScreen = true
                        )
                    )
                    // An empty result shows the banner, which draftCount counts as zero drafts.
                    drafts.setValueSafe(if (holderList.isEmpty()) mDrafts else holderList)
                }
                loading.setValueSafe(false)
            }
        }, {
            handleError(it)
            loading.setValueSafe(false)
        })
    }

    fun deleteDraft(draftToDelete: Document) {
        val existingDrafts =
            (this.drafts.value as MutableList<ValvoRioItem.DocumentCardButton>) ?: mutableListOf()
        // Drafts are matched by the timestamp of their document, and only the first match is
        // taken.
        val draftCard = existingDrafts.firstOrNull { it.docData?.timestamp == draftToDelete.timestamp }
        // When no card matches, draftCard is null and the list is left unchanged.
        existingDrafts.remove(draftCard)

        drafts.setValueSafe(existingDrafts)
        drafts.refresh()

        // The database deletion runs in the background without holding up the UI update; its
        // errors only reach handleError.
        launch { removeDraftFromDB(draftToDelete) }

        // Deleting the last draft leaves an empty list, which is replaced by the empty-state
        // banner.
        if (drafts.value.isNullOrEmpty()) {
            drafts.setValueSafe(
                listOf(
                    ValvoRioItem.HeroBanner(
                        title = app.getString(R.string.hero_banner_empty_title),
                        subtitle = app.getString(R.string.hero_banner_empty_drafts_subtitle),
                        image = "sn-illustration-open-box",
                        fullScreen = true
                    )
                )
            )
        } else {
            (drafts.value ?: mutableListOf())
                .apply {
                    (this as MutableCollection<Any?>).remove(draftCard)
                    drafts.setValueSafe(this)
                }
        }
    }

    fun editDraftName(draftToEdit: Document, title: String) {
        val existingDrafts =
            (this.drafts.value as MutableList<ValvoRioItem.DocumentCardButton>) ?: mutableListOf()
        // The card title, the passed Document and, below, the card's own document name all receive
        // the new title.
        existingDrafts.firstOrNull { it.docData?.timestamp == draftToEdit.timestamp }
            ?.let { it.title = title }
        draftToEdit.name = title

        drafts.setValueSafe(existingDrafts)
        drafts.refresh()

        // The renamed document is written back in the background while the UI already shows the
        // new name.
        launch { editDraftInDB(draftToEdit) }

        val currentDrafts = this.drafts.value ?: mutableListOf()
        currentDrafts.forEach {
            if (it is ValvoRioItem.DocumentCardButton && it.docData?.timestamp == draftToEdit.timestamp) {
                it.title = title
                it.docData?.name = title
            }
        }
        drafts.setValueSafe(currentDrafts)
    }

    /**
     * Awaits the Rx Completable from the scanner utilities inside a coroutine and sends any
     * failure to handleError.
     */
    private fun removeDraftFromDB(draft: Document) = tryAsync(Dispatchers.IO, {
        scannerUtils.deleteDocument(draft).await()
    }, {
        handleError(it)
    })

    private fun editDraftInDB(draft: Document) = tryAsync(Dispatchers.IO, {
        scannerUtils.upsertDocData(draft).await()
    }, {
        handleError(it)
    })

    fun submitDraft(draft: ValvoRioItem) {
        // Items other than draft cards, such as the banner, are ignored.
        if (draft !is ValvoRioItem.DocumentCardButton) return

        submitEnabled.setValueSafe(false)

        // The card is marked SUBMITTING before the upload starts.
        draft.submitStatus.setValueSafe(ValvoRioItem.DocumentCardButton.SubmitStatus.SUBMITTING)
        tryLaunch(Dispatchers.IO, {
            val job = scanTransporter.uploadDocument(draft)
            // A card without a document gives a null job, so nothing is awaited.
            job?.await()
        }, {
            submitEnabled.setValueSafe(true)
            showError(it, app.getString(R.string.submit_failed))
        })
    }

    fun validateContext() {
        tryLaunch(Dispatchers.IO, {
            loading.setValueSafe(true)
            // Takes only the first stored context the flow emits.
            val context = database.borrowerContextFlow.first()
            val response = snServiceProvider.graphqlClient.query(
                BorrowerContextCheckQuery(
                    appUserGuid = Input.optional(userPermissions.user.guid),
                    loanGuid = if (context.contextType == BorrowerContext.ContextType.LOAN)
                        Input.optional(context.guid) else Input.absent(),
                    loanAppGuid = if (context.contextType == BorrowerContext.ContextType.LOAN_APP)
                        Input.optional(context.guid) else Input.absent()
                )
            ).await()
            // A null result starts neither load.
            val borrowerContext = toBorrowerContext(response)
            // Posted from this background thread, so both loads are handed the context itself.
            validatedContext.setValueSafe(borrowerContext)
            borrowerContext?.let { getDrafts(borrowerContext) }
            borrowerContext?.let { getValvoRioItems(borrowerContext = borrowerContext) }
        }, {
            handleError(it)
            loading.setValueSafe(false)
            // Only a network failure clears the rows; other errors leave the rows already shown.
            if (it is ApolloNetworkException) {
                itemsSubject.setValueSafe(arrayListOf())
            }
        })
    }

    companion object
}

/** Draft cards for the documents stored on the device. */
private fun List<Document>.toDocumentCardButtonComponents(): List<ValvoRioItem> =
    map { ValvoRioItem.DocumentCardButton(it) }

/** Uploads the draft's document; a card without a document has nothing to upload (null). */
private fun DocumentUploader.uploadDocument(draft: ValvoRioItem.DocumentCardButton): Completable? =
    draft.docData?.let { upload(System.currentTimeMillis().toString(), it) }
