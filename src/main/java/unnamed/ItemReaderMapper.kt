/*
 * Reads one Edge from a list item by handing the item's nested object reader to the Edge
 * constructor.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ItemReaderMapper : (ResponseReader.ListItemReader) -> ActivityFeedLoanTaskHomeScreenQuery.Edge? {
    override fun invoke(reader : ResponseReader.ListItemReader) : ActivityFeedLoanTaskHomeScreenQuery.Edge? = reader.readObject { itemReader : ResponseReader ->
        ActivityFeedLoanTaskHomeScreenQuery.Edge(itemReader) }
}
