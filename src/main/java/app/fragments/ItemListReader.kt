/*
 * Reads one element of a list as an object, passing the nested reader that readObject supplies to
 * Header.read.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.Header
import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemListReader : Function1<ResponseReader.ListItemReader, Header> {
    override operator fun invoke(listItemReader: ResponseReader.ListItemReader): Header {
        return listItemReader.readObject { reader -> Header.read(reader) }
    }
}
