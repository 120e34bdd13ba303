/*
 * Reads one element of a list by opening it as an object and passing that nested reader to
 * ItemGroup's mapper.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ItemGroup
import com.apollographql.apollo.api.internal.ResponseReader

internal object GroupItemsReader : Function1<ResponseReader.ListItemReader, ItemGroup> {
    override operator fun invoke(listItemReader: ResponseReader.ListItemReader): ItemGroup {
        // The element's fields are read through the nested reader that readObject supplies, not
        // through the list item reader itself.
        return listItemReader.readObject { reader -> ItemGroup.mapper.read(reader) }
    }
}
