package app.fragments

import h6.o_2

/**
 * Adapts the fragment mapper to a plain function for use as a reader callback.
 */
internal object ObjectReader : Function1<o_2, LoanAppUserFragment> {
  override operator fun invoke(reader: o_2): LoanAppUserFragment = LoanAppUserFragment.MAPPER.map(reader)
}
