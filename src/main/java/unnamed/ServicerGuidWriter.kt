package unnamed

import h6.f_2
import h6.g_2
import java.io.IOException
import app.hermes.types.CustomScalar

class ServicerGuidWriter(private val query : ActivityFeedLoanTaskHomeScreenQuery) : f_2 {
    @Throws(IOException::class)
    override fun a(writer : g_2) {
        // The servicerGuid variable is written as the CustomScalar.ID type, not as a plain string.
        writer.f("servicerGuid", CustomScalar.ID, query.servicerGuid)
    }
}
