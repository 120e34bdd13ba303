/*
 * Builds a Partner from a ResponseReader through Partner.map; GFieldReader uses it for each list
 * element.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object GReader : (ResponseReader) -> RemoveLoanPartnerFromLoanMutation.Partner {
  public override fun invoke(reader: ResponseReader): RemoveLoanPartnerFromLoanMutation.Partner =
      RemoveLoanPartnerFromLoanMutation.Partner.map(reader)
}
