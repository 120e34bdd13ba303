/*
 * Reader adapter that builds the first item by passing the reader to PageQuery.FirstItem.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadFirstItemReader : (ResponseReader) -> PageQuery.FirstItem {
    override fun invoke(reader: ResponseReader): PageQuery.FirstItem {
        return PageQuery.FirstItem.map(reader)
    }
}
