package app.fragments

import app.fragments.AppraisalHistoryData.ValueA
import h6.o_2

/**
 * Exposes the ValueA creator as a plain function for field readers.
 */
internal object ValueAReader : Function1<o_2, ValueA> {
    override operator fun invoke(reader: o_2): ValueA {
        return ValueA.creator.read(reader)
    }
}
