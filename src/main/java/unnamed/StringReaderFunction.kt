/*
 * Reads one list element as a string; the result type allows null elements.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object StringReaderFunction : Function1<ResponseReader.ListItemReader, String?> {
    override fun invoke(reader: ResponseReader.ListItemReader): String? = reader.readString()
}
