/*
 * Writes the mutation's variables as typed input fields, using the same keys as the mutation's
 * valueMap and the document's variable names. Each optional ID is written as the ID custom scalar
 * only when its Input is defined. The tasks list is always written.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.hermes.types.CustomScalar

class VariablesMarshaller(
    private val mutation: CreateBorrowerTasksMutation
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        if (mutation.loanGuid.defined) {
            writer.writeCustom("loanGuid", CustomScalar.ID, mutation.loanGuid.value)
        }
        // Each task writes itself through its own marshaller, in list order; an empty list still
        // writes the tasks key.
        writer.writeList("tasks") { listItemWriter ->
            mutation.tasks.forEach { element ->
                listItemWriter.writeObject(element.marshaller())
            }
        }
        if (mutation.appUserGuid.defined) {
            writer.writeCustom("appUserGuid", CustomScalar.ID, mutation.appUserGuid.value)
        }
        if (mutation.loanAppGuid.defined) {
            writer.writeCustom("loanAppGuid", CustomScalar.ID, mutation.loanAppGuid.value)
        }
        if (mutation.borrowerID.defined) {
            writer.writeCustom("borrowerID", CustomScalar.ID, mutation.borrowerID.value)
        }
    }
}
