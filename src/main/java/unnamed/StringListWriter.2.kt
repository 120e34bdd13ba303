package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

internal object StringListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {

    fun writeStrings(value: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items at all; each string is written in list order.
        if (value == null) return
        for (it in value) {
        listItemWriter.writeString(it)
        }
    }

    override fun invoke(p1: List<String>?, p2: ResponseWriter.ListItemWriter) {
         writeStrings(value = p1, listItemWriter = p2)
    }
}
