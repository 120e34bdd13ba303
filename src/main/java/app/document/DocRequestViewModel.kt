/*
 * Backs a screen that creates document-request tasks through GraphQL. getTaskOptions looks up the
 * current profile, queries document definitions for its contact guid, keeps them in allDocs and
 * shows the first five in docsLiveData. filterDocs and resetDocs rebuild that shown list in place
 * from allDocs. Picks are staged in currentDoc and kept in selectedDocs. sendRequest submits them
 * with the four id fields and posts success to requestResult, while loading tracks progress.
 */
package app.document

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Input.Companion.optional
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.contacts3.LoProfile
import unnamed.CreateBorrowerTaskWithDescriptionMutation
import unnamed.CreateBorrowerTasksMutation
import unnamed.ServicerLoanDocDefinitionsQuery
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import app.mapper.toFieldErrors
import app.contacts4.ProfileProvider
import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.hermes.types.CreateLoanDocType
import app.json2.refresh
import app.json2.setValueSafe
import app.json2.tryLaunch

class DocRequestViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        // Fills loProfileProvider from the application component, so it is set before
        // getTaskOptions can read it.
        GlobalApplication.component.inject(this)
    }

    @Inject
    lateinit var loProfileProvider: ProfileProvider

    var requestTypeId: String? = null

    var recipientId: String? = null

    var ownerId: String? = null

    var labelId: String? = null

    var hasPendingTask: Boolean = false

    var showProgress: Boolean = false


    /**
     * Full unfiltered result. Each getTaskOptions call appends to it and nothing here clears it,
     * so a second call adds the same definitions again.
     */
    val allDocs: MutableList<DocDefinition> = mutableListOf()

    /**
     * The list inside is edited in place, and each edit is followed by docsLiveData.refresh(). The
     * init block below sets it to an empty list, so the ?. calls have a list to work on.
     */
    val docsLiveData = MutableLiveData<MutableList<DocDefinition>>()

    val selectedDocs: ArrayList<DocDefinition> = arrayListOf()

    /**
     * Entry being edited. It is reset to a blank name and description after it is added or
     * committed.
     */
    var currentDoc = DocDefinition(name = "", description = "")

    val requestResult = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()

    init {
        docsLiveData.value = arrayListOf()
    }

    fun getTaskOptions() {

        // Every path below sets loading back to false: the success path, and the error path after
        // handleError.
        loading.setValueSafe(true)
        tryLaunch(
            context = Dispatchers.IO,
            block = {

                val profile: LoProfile? = loProfileProvider.getCurrentProfile(false).awaitSingleOrNull()

                val profileGuid: String = profile?.getContactId()?.guid ?: ""

                val response = snServiceProvider.graphqlClient.query(
                    ServicerLoanDocDefinitionsQuery(profileGuid)
                ).await()

                val allDocs = response.toFieldErrors()
                this@DocRequestViewModel.allDocs.addAll(allDocs)

                // Only the first five documents are listed until a filter is applied
                docsLiveData.value?.addAll(this@DocRequestViewModel.allDocs.take(5))
                docsLiveData.refresh()
                loading.setValueSafe(false)
            },
            onError = { throwable ->
                handleError(throwable)
                loading.setValueSafe(false)
            })
    }

    fun removeDocByName(docName: String) {

        // Last matching index; falls back to the first entry when no name matches
        var removeIndex = 0
        for ((i, doc) in this@DocRequestViewModel.selectedDocs.withIndex()) {
            if (doc.name == docName) {
                removeIndex = i
            }
        }

        // With an empty selectedDocs, removeAt(0) throws IndexOutOfBoundsException.
        selectedDocs.removeAt(removeIndex)
    }

    fun resetDocs() {
        // Removing the list's own contents empties it. If value were null, the whole line does
        // nothing.
        docsLiveData.value?.removeAll(docsLiveData.value ?: arrayListOf())
        // Restores the unfiltered view, which is at most the first five definitions.
        docsLiveData.value?.addAll(allDocs.take(5))
        docsLiveData.refresh()
    }

    fun filterDocs(filterString: String) {

        docsLiveData.value?.removeAll(docsLiveData.value ?: arrayListOf())

        for (doc in allDocs) {
            // Case-insensitive substring match, so "tax" matches "Tax Return". An empty filter
            // matches every entry, which shows all of allDocs rather than only five.
            if (doc.name.contains(filterString, true)) {
                docsLiveData.value?.add(doc)
            }
        }
        docsLiveData.refresh()
    }

    fun sendRequest() {

        // Two or more picks use the batch mutation, and exactly one uses the single-task mutation
        // that takes its own description. With zero picks nothing is sent, and loading and
        // requestResult stay unchanged.
        if (selectedDocs.size > 1) {
            val rawRequests = arrayListOf<CreateLoanDocType>()
            for (doc in selectedDocs) {
                rawRequests.add(
                    CreateLoanDocType(
                        doc.name,
                        Input.optional(doc.description)
                    )
                )
            }

            loading.setValueSafe(true)
            tryLaunch(
                context = Dispatchers.IO,
                block = {
                    val response = snServiceProvider.graphqlClient.mutate(
                        CreateBorrowerTasksMutation(
                            optional(requestTypeId),
                            rawRequests,
                            optional(ownerId),
                            optional(recipientId),
                            optional(labelId)
                        )
                    ).await()

                    val result = response.data?.createLoanDocFolders?.loanDocFolders != null && response.data?.createLoanDocFolders?.loanDocFolders?.size == selectedDocs.size
                    requestResult.setValueSafe(result)
                    loading.setValueSafe(false)
                },
                onError = { throwable ->
                    handleError(throwable)
                    requestResult.setValueSafe(false)
                    loading.setValueSafe(false)
                })
        } else if (selectedDocs.size == 1) {
            // Overwrites whatever was being edited in currentDoc with the single selection.
            currentDoc = selectedDocs.first()

            loading.setValueSafe(true)
            tryLaunch(
                context = Dispatchers.IO,
                block = {
                    val response =
                        snServiceProvider.graphqlClient.mutate(CreateBorrowerTaskWithDescriptionMutation(
                                loanGuid = optional(requestTypeId),
                                taskName = currentDoc.name,
                                appUserGuid = optional(ownerId),
                                loanAppGuid = optional(recipientId),
                                borrowerID = optional(labelId),
                                taskDescription = optional(currentDoc.description)
                            )
                        ).await()

                    val result = response.data?.createLoanDocFolder?.loanDocFolder?.guid != null && !response.data?.createLoanDocFolder?.loanDocFolder?.guid.isNullOrEmpty()
                    requestResult.setValueSafe(result)
                    loading.setValueSafe(false)
                },
                onError = { throwable ->
                    handleError(throwable)
                    requestResult.setValueSafe(false)
                    loading.setValueSafe(false)
                })
        }
    }

    /**
     * Replaces every selected entry whose name equals currentDoc's name, then clears currentDoc.
     * If no name matches, nothing in selectedDocs changes and the edit is lost.
     */
    fun commitCurrentDoc() {
        for ((i, doc) in selectedDocs.withIndex()) {
            if (doc.name == currentDoc.name) {
                selectedDocs[i] = currentDoc
            }
        }
        currentDoc = DocDefinition(name = "", description = "")
    }

    fun addCurrentDoc() {
        // There is no duplicate check, so a name can appear twice. commitCurrentDoc would then
        // replace both entries, and removeDocByName removes only the later one.
        selectedDocs.add(currentDoc)
        currentDoc = DocDefinition(name = "", description = "")
    }
}
