package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes every string of a (possibly absent) list as a list item. */
internal object StringListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items, so an absent list and an empty list produce the same
        // output.
        if (list != null) {
            for (value in list) {
                listItemWriter.writeString(value)
            }
        }
    }
}
