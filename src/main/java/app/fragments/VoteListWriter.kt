package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes each approval condition through its own marshaller, keeping list order.
 */
internal object VoteListWriter : (List<AusFindings.VerificationAndApprovalCondition>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(
    `value`: List<AusFindings.VerificationAndApprovalCondition>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list writes nothing; an empty list writes no items.
    `value`?.forEach { it ->
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
