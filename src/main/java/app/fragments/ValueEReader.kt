package app.fragments

import app.fragments.AppraisalHistoryData.ValueE
import h6.o_2

/**
 * Adapter so ValueE parsing can be passed where a function value is expected.
 */
internal object ValueEReader : Function1<o_2, ValueE> {
    override operator fun invoke(reader: o_2): ValueE {
        return ValueE.read(reader)
    }
}
