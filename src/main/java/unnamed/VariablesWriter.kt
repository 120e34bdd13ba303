/*
 * Writes the variables of an ActivityFeedLoanTasksQuery into an input field writer: servicerGuid
 * first as the custom ID scalar, then after as a plain string.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar
import java.io.IOException

class VariablesWriter(
  private val query: ActivityFeedLoanTasksQuery
) : InputFieldMarshaller {
   @Throws(IOException::class)
   override fun marshal(writer: InputFieldWriter) {
      // The ID scalar type tells the writer how to serialize servicerGuid.
      writer.writeCustom("servicerGuid", CustomScalar.ID, query.servicerGuid)
      writer.writeString("after", query.after)
   }
}
