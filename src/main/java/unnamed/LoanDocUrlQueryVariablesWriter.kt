/*
 * Writes the single guid variable of a LoanDocUrlQuery whenever its variables are marshalled. The
 * guid is taken from the query each time and is never skipped.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar

class LoanDocUrlQueryVariablesWriter(private val query: LoanDocUrlQuery) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    // Sent as the ID custom scalar to match the ID! type declared for guid in the query text.
    writer.writeCustom("guid", CustomScalar.ID, query.guid)
  }
}
