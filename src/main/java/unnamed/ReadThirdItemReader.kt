/*
 * Reader adapter that builds the third item by passing the reader to PageQuery.ThirdItem.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadThirdItemReader : (ResponseReader) -> PageQuery.ThirdItem {
    override fun invoke(reader: ResponseReader): PageQuery.ThirdItem {
        return PageQuery.ThirdItem.map(reader)
    }
}
