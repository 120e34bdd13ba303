/*
 * Reads one element of a list by opening it as an object and passing that nested reader to
 * HeaderGroup.read.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.HeaderGroup
import com.apollographql.apollo.api.internal.ResponseReader

internal object HeaderItemsReader : Function1<ResponseReader.ListItemReader, HeaderGroup> {
    override operator fun invoke(listItemReader: ResponseReader.ListItemReader): HeaderGroup {
        // The element's fields are read through the nested reader that readObject supplies, not
        // through the list item reader itself.
        return listItemReader.readObject { reader -> HeaderGroup.read(reader) }
    }
}
