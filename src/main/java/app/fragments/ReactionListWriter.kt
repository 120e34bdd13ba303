package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes each RisksAndEligibility through its own marshaller, keeping list order.
 */
internal object ReactionListWriter : (List<AusFindings.RisksAndEligibility>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(
    `value`: List<AusFindings.RisksAndEligibility>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list writes nothing; an empty list writes no items.
    `value`?.forEach { it ->
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
