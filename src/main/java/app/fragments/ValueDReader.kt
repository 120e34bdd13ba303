package app.fragments

import app.fragments.AppraisalHistoryData.ValueD
import h6.o_2

/**
 * Exposes the ValueD mapper as a plain function for field readers.
 */
internal object ValueDReader : Function1<o_2, ValueD> {
    override operator fun invoke(reader: o_2): ValueD {
        return ValueD.mapper.read(reader)
    }
}
