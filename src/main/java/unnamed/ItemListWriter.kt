/*
 * Writes each Edge of a nullable list through an Apollo list item writer, one object per entry.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object ItemListWriter : (List<ActivityFeedLoanTaskHomeScreenQuery.Edge?>?, ResponseWriter.ListItemWriter) ->
Unit {
    override fun invoke(list : List<ActivityFeedLoanTaskHomeScreenQuery.Edge?>?,
            listItemWriter :
            ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null edge passes a null marshaller to writeObject.
        list?.forEach { edge -> listItemWriter.writeObject(edge?.marshaller()) }
    }
}
