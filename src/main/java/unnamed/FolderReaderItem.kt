/*
 * Builds a GetPartnersForLoanQuery.SellerAgent by passing the response reader straight to that
 * type's constructor.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object FolderReaderItem : (ResponseReader) -> GetPartnersForLoanQuery.SellerAgent {
    override fun invoke(reader: ResponseReader): GetPartnersForLoanQuery.SellerAgent {
        return GetPartnersForLoanQuery.SellerAgent(reader)
    }
}
