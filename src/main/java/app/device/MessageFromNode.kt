/*
 * Builds a `Message` from a push-record node, reading every field from the node's
 * `pushMessageRecordDetails` fragment.
 */
package app.device

import app.fragments.PushMessageRecordList

internal object MessageFromNode: (PushMessageRecordList.Node) -> Message {

    override fun invoke(node: PushMessageRecordList.Node): Message {
        val details = node.fragments.pushMessageRecordDetails
        // A null `action_type` or `detail` becomes "", `origin` is always "", and `source` is null
        // when `from_user` is null. The title, loan and context fields are copied through
        // unchanged.
        return Message(
            serverMessageId = details.id,
            encryptedMessage = ByteArray(0),
            action = details.action_type ?: "",
            origin = "",
            detail = details.detail ?:"",
            isRead = details.marked_as_read,
            isSeen = false,
            createdAt = details.created_at,
            source = MessageSource.fromNode(details.from_user),
            title = details.effective_title,
            loanGuid = details.loanGuid,
            loanAppGuid = details.loanAppGuid,
            contextTitle = details.contextTitle

        ).apply {
            // Set after construction because `subtitle` lives outside the constructor.
            subtitle = details.message
        }
    }
}
