package app.device

import app.fragments.PushMessageRecordDetails

object MessageSourceFromNode: (PushMessageRecordDetails.FromUser?) -> MessageSource? {
    override fun invoke(node: PushMessageRecordDetails.FromUser?): MessageSource? {
        // A null node gives a null source; missing name or email become "".
        return node?.let {
            MessageSource(it.name ?: "", it.email ?: "")
        }
    }
}
