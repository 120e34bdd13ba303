/*
 * Reads one nodes list item as an object; ParseNodeMapperFunction then builds the
 * ShareFlowSearchAppUsersQuery.Node that AppUsers.fromReader collects.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ParseNodeListItemFunction : Function1<ResponseReader.ListItemReader, ShareFlowSearchAppUsersQuery.Node> {
    override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(ParseNodeMapperFunction)
}
