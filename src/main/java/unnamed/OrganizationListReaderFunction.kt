package unnamed

import h6.o_2

/**
 * Reads one list element by delegating to OrganizationReaderFunction for its object.
 */
object OrganizationListReaderFunction : Function1<o_2.b_2, Query.Organization> {
   override operator fun invoke(reader: o_2.b_2) = reader.c(OrganizationReaderFunction)
}
