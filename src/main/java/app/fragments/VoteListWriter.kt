/*
 * Serializes a nullable list of Verification_and_approval_condition values, writing each element
 * as an object through its own marshaller.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseWriter

internal object VoteListWriter : (List<AusFindingsType.Verification_and_approval_condition>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(
    `value`: List<AusFindingsType.Verification_and_approval_condition>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list skips the loop, so nothing is written; otherwise elements are written in list
    // order.
    `value`?.forEach { it ->
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
