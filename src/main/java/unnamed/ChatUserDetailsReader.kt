package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.ChatUserDetails

/**
 * Use as data adapter for composing apollo queries
 */
internal object ChatUserDetailsReader : Function1<ResponseReader, ChatUserDetails> {

    /**
     * Delegates to ChatUserDetails's reader so it can be passed to readFragment.
     */
    override fun invoke(reader: ResponseReader): ChatUserDetails {
        return ChatUserDetails.fromResponse(reader)
    }
}
