package unnamed

import java.io.IOException
import app.hermes.types.CustomScalar

/**
 * Writes the query's guid variable under the name "guid" as an ID scalar.
 */
class GuidWriter(private val owner: GetPartnersForLoanQuery) : h6.f_2 {
  @Throws(IOException::class)
  override fun a(writer: h6.g_2) {
    writer.f("guid", CustomScalar.ID, owner.guid)
  }
}
