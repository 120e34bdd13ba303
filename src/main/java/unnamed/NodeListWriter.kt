package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes each node of a list as an object; null entries are written as null.
internal object NodeListWriter : (List<PageQuery.Node?>?, ResponseWriter.ListItemWriter) -> Unit {
    /**
     * A null list writes nothing at all, unlike a null entry inside the list.
     */
    override fun invoke(list: List<PageQuery.Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (node in list) {
                listItemWriter.writeObject(node?.marshaller())
            }
        }
    }
}
