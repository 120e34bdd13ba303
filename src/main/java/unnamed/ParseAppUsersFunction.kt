/*
 * Wraps AppUsers.fromReader as a function value, so readObject can build an AppUsers from a nested
 * reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ParseAppUsersFunction : Function1<ResponseReader, ShareFlowSearchAppUsersQuery.AppUsers> {
    override fun invoke(reader: ResponseReader) = ShareFlowSearchAppUsersQuery.AppUsers.fromReader(reader)
}
