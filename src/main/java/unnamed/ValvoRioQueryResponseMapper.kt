/*
 * Adapts Apollo's response-reading interface to ValvoRioQuery by handing the reader to
 * ValvoRioQuery.Data's invoke, which builds the typed result.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A fresh mapper is made per responseFieldMapper call; it keeps no state between responses.
 */
class ValvoRioQueryResponseMapper : ResponseFieldMapper<ValvoRioQuery.Data> {
    override fun map(responseReader: ResponseReader): ValvoRioQuery.Data = ValvoRioQuery.Data.invoke(responseReader)
}
