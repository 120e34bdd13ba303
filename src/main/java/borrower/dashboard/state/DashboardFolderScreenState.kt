/*
 * Holds what a dashboard folder screen shows: the loading flag, dashboard and draft cards, an
 * error message, delete-dialog visibility with its callbacks, and clickability. Methods return
 * copies, but updateDraftTitle and withClickable change card objects inside lists that the copy
 * still shares. Drafts are matched to a Document by their docData timestamp.
 */
package borrower.dashboard.state

import app.document.Document
import cards.CardModel
import app.borrower.isClickable

/**
 * Represents the state of a Dashboard folder screen.
 */
data class DashboardFolderScreenState(
    val loading: Boolean = false,
    val dashboardItems: List<CardModel> = listOf(),
    val drafts: List<CardModel.Document> = mutableListOf(),
    val errorMessage: String = "",
    val fullScreenDialogShowing: Boolean = false,
    val showDeleteDialog : Boolean =false,
    val onDeleteDraft : (() -> Unit)? = null,
    val onDismiss : (() -> Unit)? = null,
    val itemsClickable: Boolean = true
) {
    /**
     * dashboardItems must hold a document card with the draft's timestamp, otherwise the cast
     * throws. That card gets both title and docData name, while the draft card only gets the
     * docData name.
     */
    fun updateDraftTitle(draft: Document, title: String) : DashboardFolderScreenState {
        val updatedDashboardItems = dashboardItems
        (updatedDashboardItems.find { it is CardModel.Document && it.docData?.timestamp == draft.timestamp } as CardModel.Document).apply {
            this.title = title
            this.docData?.name = title
        }

        // No new list is made here, so the returned state shares the same card lists and card
        // objects as this one.
        val updatedDrafts = drafts

        updatedDrafts.find { it.docData?.timestamp == draft.timestamp }?.apply {
            this.docData?.name = title
        }
        return copy( dashboardItems = updatedDashboardItems, drafts = updatedDrafts)
    }

    fun withClickable(clickable : Boolean) : DashboardFolderScreenState {

        // apply returns the same list, so isClickable is set in place on the cards this state
        // shares.
        val updatedDashboardItems = dashboardItems.apply {
            forEach {
                if (it is CardModel.Document) {
                    // Submitted documents with data stay non-clickable
                    if (it.submitStatus.value == CardModel.Document.SubmitStatus.SUBMITTED && it.docData != null) {
                        it.isClickable = false
                    } else {
                        it.isClickable = clickable
                    }
                }
                if (it is CardModel.SmallButton) {
                    it.isClickable = clickable
                }
            }
        }

        return copy(itemsClickable = clickable, dashboardItems = updatedDashboardItems)
    }

    /**
     * Only the first draft equal to the given card is removed, from a copied list; when none
     * matches, the drafts are unchanged.
     */
    fun removeDraft(draft: CardModel.Document): DashboardFolderScreenState {
        val updatedDrafts = drafts.toMutableList().also { it.remove(draft) }
        return copy(drafts = updatedDrafts)
    }

    /**
     * Drops the first draft and the first dashboard document whose docData timestamp matches, and
     * closes the delete dialog; the dialog callbacks stay set.
     */
    fun removeDraftByDocData(draftDocData: Document): DashboardFolderScreenState {
        val updatedDrafts = drafts.toMutableList().also { list ->
            list.find { it.docData?.timestamp == draftDocData.timestamp}?.let {
                list.remove(it)
            }
        }

        val updatedDashboardItems = dashboardItems.toMutableList().also { list ->
            list.find { it is CardModel.Document && it.docData?.timestamp == draftDocData.timestamp }?.let {
                list.remove(it)
            }
        }

        return copy(drafts = updatedDrafts, dashboardItems = updatedDashboardItems, showDeleteDialog = false)
    }

    fun withItemsAndDrafts(data: List<CardModel> , drafts : List<CardModel.Document>) : DashboardFolderScreenState {
        return copy(loading = false, dashboardItems = data, drafts = drafts)
    }

    fun withDeleteDialog(showDeleteDialog: Boolean, onDeleteDraft: (() -> Unit)? , onDismiss: (() -> Unit)? ) : DashboardFolderScreenState {
        return copy(showDeleteDialog = showDeleteDialog,
            onDeleteDraft = onDeleteDraft,
            onDismiss = onDismiss)
    }

    /**
     * Builds from defaults rather than copy, so items, drafts, dialog state and callbacks are
     * cleared and itemsClickable returns to true.
     */
    fun withErrorMessage(errorMessage: String = ""): DashboardFolderScreenState =
        DashboardFolderScreenState(errorMessage = errorMessage)

    companion object {

        fun empty(): DashboardFolderScreenState = EMPTY

        fun loading(): DashboardFolderScreenState = LOADING

        private val EMPTY = DashboardFolderScreenState()
        private val LOADING = DashboardFolderScreenState(loading = true)
    }
}
