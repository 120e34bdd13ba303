/*
 * Writes the variables of ActivityFeedUnfinishedAggregatedLoanTasksQuery into Apollo's request.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException
import app.hermes.types.CustomScalar

/**
 * servicerGuid, eventId and after are written unconditionally, in that order, under the names the
 * query declares.
 */
class ActivityFeedUnfinishedAggregatedLoanTasksQueryVariablesWriter(
    private val query: ActivityFeedUnfinishedAggregatedLoanTasksQuery
) : InputFieldMarshaller {

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        // Both IDs are written as the ID custom scalar; after goes out as a plain string.
        writer.writeCustom("servicerGuid", CustomScalar.ID, query.servicerGuid)
        writer.writeCustom("eventId", CustomScalar.ID, query.eventId)
        writer.writeString("after", query.after)
    }
}
