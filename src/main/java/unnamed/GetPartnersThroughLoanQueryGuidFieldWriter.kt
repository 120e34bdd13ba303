/*
 * Supplies the guid variable when a GetPartnersThroughLoanQuery request is marshalled. The value
 * is read from the query at marshal time and is written unconditionally.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar
/**
 * Writes the query's guid as the single input field "guid", typed as an ID scalar.
 */
class GetPartnersThroughLoanQueryGuidFieldWriter(
  private val query: GetPartnersThroughLoanQuery
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeCustom("guid", CustomScalar.ID, query.guid)
    }
  }
