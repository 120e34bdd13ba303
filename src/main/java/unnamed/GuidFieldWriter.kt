/*
 * Writes the guid variable of a BottomSheetLoanQuery as the ID custom scalar, but only when that
 * input is defined; an absent guid is left out entirely.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar

class GuidFieldWriter(private val query: BottomSheetLoanQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        if (query.guid.defined) {
            writer.writeCustom(
                "guid",
                CustomScalar.ID,
                query.guid.value
            )
        }
    }
}
