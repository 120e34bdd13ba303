/*
 * Function object that produces a User from a ResponseReader through User.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object JReader : (ResponseReader) -> RemoveLoanPartnerFromLoanMutation.User {
  public override fun invoke(reader: ResponseReader): RemoveLoanPartnerFromLoanMutation.User =
      RemoveLoanPartnerFromLoanMutation.User.map(reader)
}
