/*
 * Data is imported from OrderVoaFormQuery, so map hands the root reader to that query's own
 * companion factory and returns its result as is.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.OrderVoaFormQuery.Data

/**
 * Turns the whole response into Data by delegating to its companion factory.
 */
class OrderVoaFormQueryQueryResponseMapper : ResponseFieldMapper<Data> {

    override fun map(responseReader: ResponseReader): OrderVoaFormQuery.Data {
        return Data.map(responseReader)
    }
}
