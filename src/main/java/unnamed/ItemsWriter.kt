package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes every dashboard entry of the list through its marshaller.
 */
internal object ItemsWriter :
    (kotlin.collections.List<BorrowerDashboardQuery.DashboardDetail>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(
    list: kotlin.collections.List<BorrowerDashboardQuery.DashboardDetail>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes no items, and each entry is written through its own marshaller, in list
    // order.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
