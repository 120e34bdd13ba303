/*
 * Serializes a GetCreditStatusQuery's variables through Apollo's input writer; the two guids are
 * checked independently, so either, both or neither may be written.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException
import app.hermes.types.CustomScalar
// Writes the query's defined guid variables as ID scalars.
class LoanGuidsWriter(private val query: GetCreditStatusQuery) : InputFieldMarshaller {

  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    // An undefined guid is omitted entirely rather than written with a null value.
    if (query.loanGuid.defined) {
      writer.writeCustom("loanGuid", CustomScalar.ID, query.loanGuid.value)
    }
    if (query.loanAppGuid.defined) {
      writer.writeCustom("loanAppGuid", CustomScalar.ID, query.loanAppGuid.value)
    }
  }
}
