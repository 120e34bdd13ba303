/*
 * Serializes a nullable list of GetChannelQuery.User by writing each user's marshaller output as
 * one list item, in list order; a null list writes no items at all.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object FragmentListWriter : (List<GetChannelQuery.User>?, ResponseWriter.ListItemWriter) -> Unit {
    fun writeItems(
        value: List<GetChannelQuery.User>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        value?.forEach {
            listItemWriter.writeObject(it.marshaller())
        }
    }

    override fun invoke(value: List<GetChannelQuery.User>?, listItemWriter: ResponseWriter.ListItemWriter) {
        writeItems(value, listItemWriter)
    }
}
