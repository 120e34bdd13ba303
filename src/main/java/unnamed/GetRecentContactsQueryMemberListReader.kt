/*
 * Parses one element of a UserLoanApp list by opening it as a nested object and passing that
 * reader to MemberReader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads each list element as an object, delegating its fields to MemberReader.
 */
internal object GetRecentContactsQueryMemberListReader : Function1<ResponseReader.ListItemReader,
    GetRecentContactsQuery.UserLoanApp> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetRecentContactsQuery.UserLoanApp = reader.readObject(MemberReader)
}
