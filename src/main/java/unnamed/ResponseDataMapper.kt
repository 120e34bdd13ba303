package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResponseDataMapper : ResponseFieldMapper<App.Data> {
    /**
     * Parsing of the whole response is left to App.Data.
     */
    override fun map(responseReader: ResponseReader) = App.Data.invoke(responseReader)
}
