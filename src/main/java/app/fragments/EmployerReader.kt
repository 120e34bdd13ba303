package app.fragments

import h6.o_2

/**
 * Adapts the fragment mapper to a plain function for use as a reader callback.
 */
internal object EmployerReader : Function1<o_2, OBLoanFragment> {
  override operator fun invoke(reader: o_2): OBLoanFragment = OBLoanFragment.MAPPER.map(reader)
}
