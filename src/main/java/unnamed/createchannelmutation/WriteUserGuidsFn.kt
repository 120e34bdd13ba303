/*
 * Fills the user_guids input list by writing each guid of the wrapped mutation as a string,
 * keeping its order.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.InputFieldWriter
import unnamed.CreateChannelMutation

internal class WriteUserGuidsFn(private val mutation: CreateChannelMutation) : Function1<InputFieldWriter.ListItemWriter, Unit> {
    fun writeUserGuids(listItemWriter: InputFieldWriter.ListItemWriter) {
        // user_guids is read as a non-null list, and an empty list writes no items.
        mutation.user_guids.forEach { value ->
            listItemWriter.writeString(value)
        }
    }
    
    override operator fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) = writeUserGuids(listItemWriter)
}
