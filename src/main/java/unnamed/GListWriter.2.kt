package unnamed

import h6.p_2

internal object GListWriter :
    (List<RemoveLoanPartnerFromLoanMutation.Partner?>?, p_2.b_2) -> Unit {
  public override fun
      invoke(list: List<RemoveLoanPartnerFromLoanMutation.Partner?>?,
      listItemWriter: p_2.b_2): Unit {
    // Null items are written as null entries in the list
    list?.forEach {
      // A null Partner passes null rather than being skipped, keeping list positions intact.
      listItemWriter.c(it?.marshaller())
    }
  }
}
