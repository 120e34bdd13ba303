/*
 * Reads one list item as a nullable string during Apollo list parsing.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object StringReader : (ResponseReader.ListItemReader) -> String? {
    override fun invoke(reader : ResponseReader.ListItemReader) : String? = reader.readString()
}
