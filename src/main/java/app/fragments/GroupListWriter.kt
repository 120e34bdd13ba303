/*
 * Writes each ItemGroup of a list through its own marshaller, one list element per entry, keeping
 * the list's order.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ItemGroup
import com.apollographql.apollo.api.internal.ResponseWriter

internal object GroupListWriter : Function2<List<ItemGroup?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<ItemGroup?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no elements, and a null entry passes null to writeObject instead of a
        // marshaller.
        list?.forEach { value: ItemGroup? ->
            listItemWriter.writeObject(value?.marshaller())
        }
    }
}
