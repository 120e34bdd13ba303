/*
 * Apollo calls map once per response with the root reader, and the whole job goes to the Data
 * constructor that takes a ResponseReader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the whole response root into GetPartnersForLoanQuery.Data.
 */
class GetPartnersForLoanQueryResponseMapper : ResponseFieldMapper<GetPartnersForLoanQuery.Data> {
    override fun map(responseReader: ResponseReader): GetPartnersForLoanQuery.Data {
        return GetPartnersForLoanQuery.Data(responseReader)
    }
}
