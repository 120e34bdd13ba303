package app.fragments

import app.fragments.AppraisalHistoryData.ValueI
import h6.o_2

/**
 * Exposes the ValueI mapper as a plain function for field readers.
 */
internal object ValueIReader : Function1<o_2, ValueI> {
    override operator fun invoke(reader: o_2): ValueI {
        return ValueI.mapper.read(reader)
    }
}
