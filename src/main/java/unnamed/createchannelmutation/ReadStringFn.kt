/*
 * Reads one string element from a response list and returns it as a non-null String.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadStringFn : Function1<ResponseReader.ListItemReader, String> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()
}
