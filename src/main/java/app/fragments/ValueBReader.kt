package app.fragments

import app.fragments.AppraisalHistoryData.ValueB
import h6.o_2

/**
 * Adapter so ValueB parsing can be passed where a function value is expected.
 */
internal object ValueBReader : Function1<o_2, ValueB> {
    override operator fun invoke(reader: o_2): ValueB {
        return ValueB.read(reader)
    }
}
