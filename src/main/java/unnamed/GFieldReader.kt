package unnamed

import h6.o_2

/**
 * For list items: reads the item as an object through GReader.
 */
internal object GFieldReader : (o_2.b_2) -> RemoveLoanPartnerFromLoanMutation.Partner {
  public override
      fun invoke(reader: o_2.b_2): RemoveLoanPartnerFromLoanMutation.Partner =
      reader.c(GReader)
}
