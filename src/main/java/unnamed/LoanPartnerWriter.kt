/*
 * Marshals the mutation's input variables by writing loan_partner as a nested object through that
 * value's own marshaller.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

public class LoanPartnerWriter(
  private val mutation: RemoveLoanPartnerFromLoanMutation,
) : InputFieldMarshaller {
  /**
   * Any IOException raised by the writer propagates to the caller.
   */
  @Throws(IOException::class)
  public override fun marshal(writer: InputFieldWriter) {
    writer.writeObject("loan_partner", mutation.loan_partner.marshaller())
  }
}
