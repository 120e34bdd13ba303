package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class QueryResponseMapper : ResponseFieldMapper {
   /**
    * Maps the whole response through Query.Node, the top-level parsed type.
    */
   override fun map(responseReader: ResponseReader) = Query.Node.map(responseReader)
}
