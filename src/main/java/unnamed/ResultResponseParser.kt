/*
 * Maps the top-level response reader to the mutation's Data by delegating to Data.invoke; the
 * parser keeps no state of its own.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResultResponseParser : ResponseFieldMapper<MarkLoanTasksCompletedMutation.Data> {
    override fun map(responseReader: ResponseReader): MarkLoanTasksCompletedMutation.Data {
        return MarkLoanTasksCompletedMutation.Data.invoke(responseReader)
    }
}
