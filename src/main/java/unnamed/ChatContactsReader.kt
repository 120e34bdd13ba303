package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Use as data adapter for composing apollo queries
 */
internal object ChatContactsReader : Function1<ResponseReader, GetContactsQuery.ChatContacts> {
    /**
     * Delegates to ChatContacts's reader so it can be passed to readObject.
     */
    override fun invoke(reader: ResponseReader): GetContactsQuery.ChatContacts {
        return GetContactsQuery.ChatContacts.invoke(reader)
    }
}
