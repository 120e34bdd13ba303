package unnamed

import h6.f_2
import h6.g_2
import java.io.IOException

public class LoanPartnerWriter(
  private val mutation: RemoveLoanPartnerFromLoanMutation,
) : f_2 {
  @Throws(IOException::class)
  public override fun a(writer: g_2) {
    // Writes the mutation's single variable under the key "loan_partner" via its marshaller.
    writer.b("loan_partner", mutation.loanPartner.marshaller())
  }
}
