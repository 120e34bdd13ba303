/*
 * map hands the root reader to Data's invoke operator, which reads every field of a
 * PaginatedLoansQuery response. This class holds no state of its own.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry point Apollo calls to turn a response into PaginatedLoansQuery.Data.
 */
class PaginatedLoansQueryServicerResponseParser : ResponseFieldMapper<PaginatedLoansQuery.Data> {
    override fun map(responseReader: ResponseReader): PaginatedLoansQuery.Data {
        return PaginatedLoansQuery.Data.invoke(responseReader)
    }
}
