/*
 * Reads one list item as an object by passing GReader to readObject, which yields one Partner per
 * element.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object GFieldReader : (ResponseReader.ListItemReader) -> RemoveLoanPartnerFromLoanMutation.Partner {
  public override
      fun invoke(reader: ResponseReader.ListItemReader): RemoveLoanPartnerFromLoanMutation.Partner =
      reader.readObject(GReader)
}
