package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes each account of a list, if any, as an object. */
internal object ItemsWriter : (List<VoaFields.Account>?, ResponseWriter.ListItemWriter) -> Unit {
    /**
     * A null or empty list writes no entries at all.
     */
    override fun invoke(list: List<VoaFields.Account>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
}
