/*
 * Writes a nullable list of User objects into a response list writer, with one marshaller per user
 * in list order.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseWriter
import unnamed.CreateChannelMutation.User

internal object WriteHItemKeysFn : Function2<List<User>?, ResponseWriter.ListItemWriter, Unit> {
    fun writeItems(list: List<User>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // The elements are non-null, so marshaller() is called directly, and only a null list is
        // skipped, which writes nothing.
        list?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
        }
    }
    
    override operator fun invoke(list: List<User>?, listItemWriter: ResponseWriter.ListItemWriter) =
        writeItems(list, listItemWriter)
}
