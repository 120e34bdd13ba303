/*
 * Marshals the mutation's variables as one input object under the key "loan_partner", using the
 * marshaller that query.loan_partner supplies.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class LoanPartnerVariablesWriter(private val query: UpdateLoanPartnerMutation) :
    InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeObject("loan_partner", query.loan_partner.marshaller())
    }
}
