package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless function object delegating SellerAgent parsing to its companion invoke.
 */
internal object IReader : (ResponseReader) -> RemoveLoanPartnerFromLoanMutation.SellerAgent {
  public override
      fun invoke(reader: ResponseReader): RemoveLoanPartnerFromLoanMutation.SellerAgent =
      RemoveLoanPartnerFromLoanMutation.SellerAgent.invoke(reader)
}
