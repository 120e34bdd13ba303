package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import types.CustomType

/**
 * Writes the query's guid as the single input field "guid", typed as an ID scalar.
 */
class GuidFieldWriter(
  private val query: GetPartnersThroughLoanQuery
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeCustom("guid", CustomType.ID, query.guid)
    }
  }
