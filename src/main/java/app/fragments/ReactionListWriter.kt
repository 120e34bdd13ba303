/*
 * Serializes a nullable list of Risks_and_eligibility values, writing each element as an object
 * through its own marshaller.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseWriter

internal object ReactionListWriter : (List<AusFindingsType.Risks_and_eligibility>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(
    `value`: List<AusFindingsType.Risks_and_eligibility>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list skips the loop and writes nothing; otherwise elements are written in list order.
    `value`?.forEach { it ->
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
