/*
 * Writes each defined ID input of a BorrowerDashboardQuery into the request variables as the ID
 * custom scalar and omits absent ones. The order of the checks sets the order of the written
 * fields.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException
import app.hermes.types.CustomScalar

/**
 * Writes only the variables of the query that are defined.
 */
class OptionalVariablesWriter(
  private val query: BorrowerDashboardQuery
) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    if (query.loanGuid.defined) {
      writer.writeCustom("loanGuid", CustomScalar.ID, query.loanGuid.value)
    }
    if (query.loanAppGuid.defined) {
      writer.writeCustom("loanAppGuid", CustomScalar.ID, query.loanAppGuid.value)
    }
    if (query.appUserGuid.defined) {
      writer.writeCustom("appUserGuid", CustomScalar.ID, query.appUserGuid.value)
    }
  }
}
