/*
 * Builds a GetPartnersForLoanQuery.Loan by passing the response reader straight to that type's
 * constructor.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object FolderListReader : (ResponseReader) -> GetPartnersForLoanQuery.Loan {
    override fun invoke(reader: ResponseReader): GetPartnersForLoanQuery.Loan {
        return GetPartnersForLoanQuery.Loan(reader)
    }
}
