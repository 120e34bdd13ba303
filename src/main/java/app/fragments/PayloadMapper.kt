package app.fragments

import h6.o_2

/**
 * Function object that turns a response reader into a ZeroStateCardFragment.
 */
internal object PayloadMapper : (o_2) -> ZeroStateCardFragment {
  public override fun invoke(reader: o_2): ZeroStateCardFragment =
      ZeroStateCardFragment.map(reader)
}
