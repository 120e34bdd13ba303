package unnamed

import h6.f_2
import h6.g_2
import app.hermes.types.CustomScalar
import java.io.IOException

class VariablesWriter(
  private val query: Query
) : f_2 {
   @Throws(IOException::class)
   override fun a(writer: g_2) {
      // servicerGuid goes through the ID custom scalar, not as a plain string.
      writer.f("servicerGuid", CustomScalar.ID, query.servicerGuid)
      // Written as given, so a null after value is passed through unchanged.
      writer.g("after", query.after)
   }
}
