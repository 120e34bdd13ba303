/*
 * Boundary callback that asks MessagesViewModel for messages when the paged list is empty, or when
 * its last stored item reports a next page, passing that item's cursor.
 */
package app.messages

import androidx.paging.PagedList
import app.device.Message

class MessagesBoundaryCallback(
    private val messageUtils: MessagesViewModel,
    private val loanGuid: String?,
    private val loanAppGuid: String?
) : PagedList.BoundaryCallback<Message>() {

    private var cursor = ""

    override fun onZeroItemsLoaded() {
        fetch(false)
    }

    private fun fetch(isSilent: Boolean = true) {
        messageUtils.loadMessages(isSilent, cursor, loanGuid,loanAppGuid)
    }

    override fun onItemAtEndLoaded(itemAtEnd: Message) {
        // A null or false hasNextPage stops paging.
        if (itemAtEnd.hasNextPage == true) {
            itemAtEnd.cursor?.let {
                cursor = it
                fetch()
            }
        }
    }
}
