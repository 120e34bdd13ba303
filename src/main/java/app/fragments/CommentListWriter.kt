package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes each LoanStrengthsWeakness through its own marshaller, keeping list order.
 */
internal object CommentListWriter : (List<AusFindings.LoanStrengthsWeakness>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(
    `value`: List<AusFindings.LoanStrengthsWeakness>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list writes nothing; an empty list writes no items.
    `value`?.forEach { it ->
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
