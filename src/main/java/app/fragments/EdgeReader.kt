package app.fragments

import h6.o_2

/**
 * Adapts the fragment mapper to a plain function for use as a reader callback.
 */
internal object EdgeReader : Function1<o_2, BorrowerPairFragment> {
  override operator fun invoke(reader: o_2): BorrowerPairFragment = BorrowerPairFragment.MAPPER.map(reader)
}
