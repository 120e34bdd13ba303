/*
 * Writes each HeaderGroup of a list through its own marshaller, one list element per entry,
 * keeping the list's order.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.HeaderGroup
import com.apollographql.apollo.api.internal.ResponseWriter

internal object HeaderListWriter : Function2<List<HeaderGroup?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<HeaderGroup?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no elements at all, and a null entry passes null to writeObject
        // instead of a marshaller.
        list?.forEach { value: HeaderGroup? ->
            listItemWriter.writeObject(value?.marshaller())
        }
    }
}
