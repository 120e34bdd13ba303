/*
 * Writes each string of a nullable list as a list item in order; a null list writes nothing.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object StringListWriter : (List<String>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list : List<String>?, listItemWriter : ResponseWriter.ListItemWriter) {
        list?.forEach { value -> listItemWriter.writeString(value) }
    }
}
