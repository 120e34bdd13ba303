package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.MessagesFragment

/**
 * Parses a MessagesFragment from a response reader by delegating to MessagesFragment.map.
 */
object UserReader : (ResponseReader) -> MessagesFragment {
    override fun invoke(reader: ResponseReader): MessagesFragment {
        return MessagesFragment.map(reader)
    }

}
