/*
 * Serializes a nullable list of AusFindingsType list elements, writing each one as an object
 * through its own marshaller.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseWriter

internal object CommentListWriter : (List<AusFindingsType.Loan_strengths_weakness>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(
    `value`: List<AusFindingsType.Loan_strengths_weakness>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list makes no writeObject call, and an empty list writes nothing here either.
    `value`?.forEach { it ->
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
