package app.fragments

import app.fragments.AppraisalHistoryData.OptionE
import h6.o_2

/**
 * Adapter so OptionE parsing can be passed where a function value is expected.
 */
internal object OptionEReader : Function1<o_2, OptionE> {
    override operator fun invoke(reader: o_2): OptionE {
        return OptionE.read(reader)
    }
}
