/*
 * Builds a GetPartnersForLoanQuery.Company by passing the whole response reader straight to that
 * type's constructor.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object DocumentReader : (ResponseReader) -> GetPartnersForLoanQuery.Company {
    override fun invoke(reader: ResponseReader): GetPartnersForLoanQuery.Company {
        return GetPartnersForLoanQuery.Company(reader)
    }
}
