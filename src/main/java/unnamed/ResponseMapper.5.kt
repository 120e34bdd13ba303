package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root mapper for ExternalContactQuery, delegating the whole response to Data.map.
 */
class ExternalContactQueryResponseMapper : ResponseFieldMapper<ExternalContactQuery.Data> {

    override fun map(responseReader: ResponseReader): ExternalContactQuery.Data {
        return ExternalContactQuery.Data.map(
            responseReader
        )
    }
}
