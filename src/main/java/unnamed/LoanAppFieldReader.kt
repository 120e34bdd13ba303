/*
 * Builds a GetPartnersForLoanQuery.User by passing the response reader straight to that type's
 * constructor.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object LoanAppFieldReader : (ResponseReader) -> GetPartnersForLoanQuery.User {
    override fun invoke(reader: ResponseReader): GetPartnersForLoanQuery.User {
        return GetPartnersForLoanQuery.User(reader)
    }
}
