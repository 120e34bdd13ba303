/*
 * Function value that builds ServicerLoanMilestonesQuery.Organization from a reader through its
 * companion invoke; OrganizationListReaderFunction uses it per list element.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object OrganizationReaderFunction : Function1<ResponseReader, ServicerLoanMilestonesQuery.Organization> {
   override operator fun invoke(reader: ResponseReader) = ServicerLoanMilestonesQuery.Organization.invoke(reader)
}
