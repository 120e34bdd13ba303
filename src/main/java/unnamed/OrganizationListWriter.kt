package unnamed

import h6.p_2

object OrganizationListWriter : Function2<List<Query.Organization?>?, p_2.b_2, Unit> {
   override operator fun invoke(
     items: List<Query.Organization?>?,
     listItemWriter: p_2.b_2
   ) {
      // A null list writes nothing; a null item still writes one null entry.
      items?.forEach { item -> listItemWriter.c(item?.marshaller()) }
   }
}
