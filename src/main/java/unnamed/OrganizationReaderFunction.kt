package unnamed

import h6.o_2

/**
 * Stateless singleton reused as the per-item reader by OrganizationListReaderFunction.
 */
object OrganizationReaderFunction : Function1<o_2, Query.Organization> {
   override operator fun invoke(reader: o_2) = Query.Organization.a(reader)
}
