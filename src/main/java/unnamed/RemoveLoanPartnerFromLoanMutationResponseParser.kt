/*
 * Apollo passes the response root reader to map, which returns whatever
 * RemoveLoanPartnerFromLoanMutation.Data.map builds, with no state or extra processing here.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry point that turns the whole response into this mutation's Data.
 */
public class RemoveLoanPartnerFromLoanMutationResponseParser : ResponseFieldMapper<RemoveLoanPartnerFromLoanMutation.Data> {
  public override fun map(responseReader: ResponseReader): RemoveLoanPartnerFromLoanMutation.Data =
      RemoveLoanPartnerFromLoanMutation.Data.map(responseReader)
}
