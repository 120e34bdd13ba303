package unnamed

import h6.f_2
import h6.g_2
import java.io.IOException
import app.hermes.types.CustomScalar

class VariablesWriter(
    private val query: ActivityFeedUnfinishedAggregatedLoanTasksQuery
) : f_2 {

    @Throws(IOException::class)
    override fun a(writer: g_2) {
        // Both IDs are written as the ID custom scalar; after goes out as a plain string.
        writer.f("servicerGuid", CustomScalar.ID, query.servicerGuid)
        writer.f("eventId", CustomScalar.ID, query.eventId)
        writer.g("after", query.after)
    }
}
