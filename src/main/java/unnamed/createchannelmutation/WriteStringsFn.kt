/*
 * Writes each string of a nullable list into a response list writer, keeping the list order.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseWriter

internal object WriteStringsFn : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    fun writeStrings(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items.
        list?.forEach { value ->
            listItemWriter.writeString(value)
        }
    }
    
    override operator fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) =
        writeStrings(list, listItemWriter)
}
