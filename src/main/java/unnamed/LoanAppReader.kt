/*
 * Builds a GetPartnersForLoanQuery.BuyerAgent by passing the response reader straight to that
 * type's constructor.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object LoanAppReader : (ResponseReader) -> GetPartnersForLoanQuery.BuyerAgent {
    override fun invoke(reader: ResponseReader): GetPartnersForLoanQuery.BuyerAgent {
        return GetPartnersForLoanQuery.BuyerAgent(reader)
    }
}
