/*
 * Serializes a list of organizations element by element, asking each item for its own marshaller
 * and writing it through the list item writer.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object OrganizationListWriter : Function2<List<ServicerLoanMilestonesQuery.Organization?>?, ResponseWriter.ListItemWriter, Unit> {
   override operator fun invoke(
     items: List<ServicerLoanMilestonesQuery.Organization?>?,
     listItemWriter: ResponseWriter.ListItemWriter
   ) {
      // A null list writes no elements; a null entry passes a null marshaller to writeObject.
      items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
   }
}
