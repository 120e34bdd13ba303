package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes each document item of a list, if any, as an object. */
internal object DocumentItemsWriter : (List<VoaFields.DocumentItem>?, ResponseWriter.ListItemWriter) -> Unit {
    /**
     * A null list writes no entries; an empty list also writes none.
     */
    override fun invoke(list: List<VoaFields.DocumentItem>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
}
