package app.fragments

import h6.p_2

/**
 * Writes each approval condition through its own marshaller, keeping list order.
 */
internal object VoteListWriter : (List<AusFindings.VerificationAndApprovalCondition>?, p_2.b_2) -> Unit {
  public override fun invoke(
    `value`: List<AusFindings.VerificationAndApprovalCondition>?,
    listItemWriter: p_2.b_2,
  ) {
    // A null list writes nothing; an empty list writes no items.
    `value`?.forEach { it ->
      listItemWriter.c(it.marshaller())
    }
  }
}
