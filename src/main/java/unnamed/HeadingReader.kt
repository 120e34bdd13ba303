/*
 * Lets callers pass GetRecentContactsQuery.Partner parsing as a function value; it simply forwards
 * to Partner.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object HeadingReader : Function1<ResponseReader, GetRecentContactsQuery.Partner> {
  override fun invoke(reader: ResponseReader): GetRecentContactsQuery.Partner = GetRecentContactsQuery.Partner.map(reader)
}
