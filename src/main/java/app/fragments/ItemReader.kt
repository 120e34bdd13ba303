package app.fragments

import h6.o_2

/**
 * Adapts the fragment mapper to a plain function so it can be passed where a reader callback is
 * expected.
 */
internal object ItemReader : Function1<o_2, AllowableCustomFormRequestsFragment> {
  override operator fun invoke(reader: o_2): AllowableCustomFormRequestsFragment =
      AllowableCustomFormRequestsFragment.MAPPER.map(reader)
}
