/*
 * Reader adapter that builds the second item by passing the reader to PageQuery.SecondItem.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadSecondItemReader : (ResponseReader) -> PageQuery.SecondItem {
    override fun invoke(reader: ResponseReader): PageQuery.SecondItem {
        return PageQuery.SecondItem.map(reader)
    }
}
