/*
 * Writes a nullable list of nullable Edge objects into a response list writer, passing each edge's
 * marshaller in list order.
 */
package unnamed.appraisalhistoriesquery

import com.apollographql.apollo.api.internal.ResponseWriter
import unnamed.AppraisalHistoriesQuery.Edge

internal object WriteFItemIdsFn : Function2<List<Edge?>?, ResponseWriter.ListItemWriter, Unit> {
    fun writeItems(list: List<Edge?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, and a null edge passes null to writeObject.
        list?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller)
        }
    }
    
    override operator fun invoke(list: List<Edge?>?, listItemWriter: ResponseWriter.ListItemWriter) =
        writeItems(list, listItemWriter)
}
