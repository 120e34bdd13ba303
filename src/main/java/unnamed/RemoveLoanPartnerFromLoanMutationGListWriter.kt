/*
 * Writes a list of Partner results back into a response with one writeObject call per element,
 * using that Partner's own marshaller. A null list produces no calls.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

internal object RemoveLoanPartnerFromLoanMutationGListWriter :
    (List<RemoveLoanPartnerFromLoanMutation.Partner?>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun
      invoke(list: List<RemoveLoanPartnerFromLoanMutation.Partner?>?,
      listItemWriter: ResponseWriter.ListItemWriter): Unit {
    // Null items are written as null entries in the list
    list?.forEach {
      // A null Partner passes null rather than being skipped, keeping list positions intact.
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
