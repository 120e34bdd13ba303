package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResponseDataMapper : ResponseFieldMapper<BottomSheetLoanQuery.Data> {
    /**
     * Parsing of the whole response is left to BottomSheetLoanQuery.Data.
     */
    override fun map(responseReader: ResponseReader) = BottomSheetLoanQuery.Data.map(responseReader)
}
