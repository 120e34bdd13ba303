/*
 * Reader adapter that builds the fourth item by passing the reader to PageQuery.FourthItem.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadFourthItemReader : (ResponseReader) -> PageQuery.FourthItem {
    override fun invoke(reader: ResponseReader): PageQuery.FourthItem {
        return PageQuery.FourthItem.map(reader)
    }
}
