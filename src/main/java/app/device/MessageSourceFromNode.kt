/*
 * Converts a node's optional `from_user` to a `MessageSource`, or to null when there is no sender.
 */
package app.device

import app.fragments.PushMessageRecordDetails

object MessageSourceFromNode: (PushMessageRecordDetails.From_user?) -> MessageSource? {
    override fun invoke(node: PushMessageRecordDetails.From_user?): MessageSource? {
        // A present node with a null name or email gets "" for that field instead of failing.
        return node?.let {
            MessageSource(it.name ?: "", it.email ?: "")
        }
    }
}
