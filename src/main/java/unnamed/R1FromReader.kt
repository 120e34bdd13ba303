package unnamed

import app.fragments.LoanPropertyFragment
import h6.o_2

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object R1FromReader : (o_2) -> LoanPropertyFragment {
  override fun invoke(reader: o_2): LoanPropertyFragment  {
    return LoanPropertyFragment.map(reader)
  }
}
