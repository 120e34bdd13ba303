/*
 * Writes the variables of ActivityFeedPagedResolvedLoanTasksQuery into Apollo's request under the
 * names the operation declares.
 */
package unnamed

import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

/**
 * Writes the query's variables under the exact names the operation declares; servicerGuid goes
 * through the ID custom scalar adapter.
 */
class ActivityFeedPagedResolvedLoanTasksQueryVariablesWriter(private val query: ActivityFeedPagedResolvedLoanTasksQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("servicerGuid", CustomScalar.ID, query.servicerGuid)
        // Written with no defined check, so the after key is always present, carrying whatever
        // query.after holds, even on the first page.
        writer.writeString("after", query.after)
    }
}
