package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless singleton reused as the per-item reader by OrganizationListReaderFunction.
 */
object OrganizationReaderFunction : Function1<ResponseReader, Query.Organization> {
   override operator fun invoke(reader: ResponseReader) = Query.Organization.map(reader)
}
