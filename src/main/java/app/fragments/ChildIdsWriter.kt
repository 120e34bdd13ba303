/*
 * Serializes a nullable list of Borrower_credit_score values through the given list item writer,
 * writing one object per element.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseWriter

internal object ChildIdsWriter : (List<AusFindingsType.Borrower_credit_score>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(
    `value`: List<AusFindingsType.Borrower_credit_score>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // With a null list the loop is skipped and nothing is written; otherwise elements are written
    // in list order.
    `value`?.forEach { it ->
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
