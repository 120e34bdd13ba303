package app.device

import app.fragments.PushMessageRecordList

/**
 * Maps a fetched record node; origin and the encrypted payload are always empty, and null action
 * or detail become "".
 */
internal object MessageFromNode: (PushMessageRecordList.Node) -> Message {

    override fun invoke(node: PushMessageRecordList.Node): Message {
        val details = node.fragments.pushMessageRecordDetails
        return Message(
            serverMessageId = details.id,
            encryptedMessage = ByteArray(0),
            action = details.actionType ?: "",
            origin = "",
            detail = details.detail ?:"",
            isRead = details.markedAsRead,
            isSeen = false,
            createdAt = details.createdAt,
            source = MessageSource.fromNode(details.fromUser),
            title = details.effectiveTitle,
            loanGuid = details.loanGuid,
            loanAppGuid = details.loanAppGuid,
            contextTitle = details.contextTitle

        ).apply {
            // Assigned afterwards for the same reason as in the JSON mapper: subtitle is not a
            // constructor field.
            subtitle = details.message
        }
    }
}
