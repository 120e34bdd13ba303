/*
 * Builds a ShareFlowSearchAppUsersQuery.Node through Node.fromReader from the object reader that
 * ParseNodeListItemFunction supplies for each list item.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ParseNodeMapperFunction : Function1<ResponseReader, ShareFlowSearchAppUsersQuery.Node> {
    override fun invoke(reader: ResponseReader) = ShareFlowSearchAppUsersQuery.Node.fromReader(reader)
}
