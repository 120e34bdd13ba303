/*
 * Function object that converts a ResponseReader into a Remove_loan_partner by delegating to
 * Remove_loan_partner.map with the given reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object HReader : (ResponseReader) -> RemoveLoanPartnerFromLoanMutation.Remove_loan_partner {
  public override
      fun invoke(reader: ResponseReader): RemoveLoanPartnerFromLoanMutation.Remove_loan_partner =
      RemoveLoanPartnerFromLoanMutation.Remove_loan_partner.map(reader)
}
