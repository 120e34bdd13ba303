/*
 * Writes the owning GetPartnersForLoanQuery's guid as the only input variable, named guid and
 * typed with the CustomScalar.ID scalar.
 */
package unnamed

import java.io.IOException
import app.hermes.types.CustomScalar
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class GuidWriter(private val owner: GetPartnersForLoanQuery) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("guid", CustomScalar.ID, owner.guid)
  }
}
