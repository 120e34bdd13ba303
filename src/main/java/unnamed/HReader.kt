package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Lets the RemoveLoanPartner object be parsed wherever a reader function is expected.
 */
internal object HReader : (ResponseReader) -> RemoveLoanPartnerFromLoanMutation.RemoveLoanPartner {
  public override
      fun invoke(reader: ResponseReader): RemoveLoanPartnerFromLoanMutation.RemoveLoanPartner =
      RemoveLoanPartnerFromLoanMutation.RemoveLoanPartner.invoke(reader)
}
