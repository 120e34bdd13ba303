/*
 * Apollo hands map the root reader of a LoanDocFoldersForLoanAppQuery response. Data.map in the
 * companion reads every field, and its result is returned unchanged.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the whole response root into LoanDocFoldersForLoanAppQuery.Data.
 */
class LoanDocFoldersForLoanAppQueryQueryResponseMapper : ResponseFieldMapper<LoanDocFoldersForLoanAppQuery.Data> {
    override fun map(responseReader: ResponseReader): LoanDocFoldersForLoanAppQuery.Data {
        return LoanDocFoldersForLoanAppQuery.Data.map(responseReader)
    }
}
