/*
 * Maps the root of a LoanApp response by handing the reader to Data's invoke factory, which reads
 * the rest of the tree.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root mapper for LoanApp, delegating the whole response to Data.map.
 */
class ExternalContactQueryResponseMapper : ResponseFieldMapper<LoanApp.Data> {

    override fun map(responseReader: ResponseReader): LoanApp.Data {
        return LoanApp.Data.invoke(
            responseReader
        )
    }
}
