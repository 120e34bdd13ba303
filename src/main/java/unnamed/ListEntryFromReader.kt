/*
 * Adapts GetHermesContactsQuery.PageInfo.invoke into a function object that reads a PageInfo from
 * a ResponseReader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListEntryFromReader : (ResponseReader) -> GetHermesContactsQuery.PageInfo {
    override fun invoke(reader: ResponseReader): GetHermesContactsQuery.PageInfo = GetHermesContactsQuery.PageInfo.invoke(reader)
}
