package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Use as data adapter for composing apollo queries
 */
internal object ContactListWriter : Function2<List<App.CreditReport>?, ResponseWriter.ListItemWriter, Unit> {
    /**
     * Marshaller on each node of list query response when data type is a list
     *
     * @param contacts list of contacts for query result
     * @param listItemWriter iterating writer for list items
     *
     */
    fun writeContacts(
        contacts: List<App.CreditReport>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list writes no items at all rather than failing.
        contacts?.forEach {
            listItemWriter.writeObject(it.marshaller())
        }
    }

    /**
     * Lets this object be passed directly as the list-writer lambda Apollo expects.
     */
    override fun invoke(contacts: List<App.CreditReport>?, listItemWriter: ResponseWriter.ListItemWriter) {
        return writeContacts(contacts, listItemWriter)
    }
}
