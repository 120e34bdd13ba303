/*
 * Writes a nullable list of nullable Node objects into a response list writer, passing each node's
 * marshaller in list order.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseWriter
import unnamed.CreateChannelMutation.Node

internal object WriteGItemIdsFn : Function2<List<Node?>?, ResponseWriter.ListItemWriter, Unit> {
    fun writeItems(list: List<Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, and a null node passes null to writeObject.
        list?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
        }
    }
    
    override operator fun invoke(list: List<Node?>?, listItemWriter: ResponseWriter.ListItemWriter) =
        writeItems(list, listItemWriter)
}
