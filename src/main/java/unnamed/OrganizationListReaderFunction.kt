/*
 * Reads one list element as an object, handing its fields to OrganizationReaderFunction, so a list
 * of organizations is parsed one item at a time.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object OrganizationListReaderFunction : Function1<ResponseReader.ListItemReader, ServicerLoanMilestonesQuery.Organization> {
   override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(OrganizationReaderFunction)
}
