package unnamed

import h6.p_2

object ViewerListWriter : Function2<List<Query.Viewer?>?, p_2.b_2, Unit> {
   override operator fun invoke(
     items: List<Query.Viewer?>?,
     listItemWriter: p_2.b_2
   ) {
      // A null list writes nothing; null items still write null entries.
      items?.forEach { item -> listItemWriter.c(item?.marshaller()) }
   }
}
