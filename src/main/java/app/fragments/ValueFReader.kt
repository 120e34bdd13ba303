package app.fragments

import app.fragments.AppraisalHistoryData.ValueF
import h6.o_2

/**
 * Exposes the ValueF creator as a plain function for field readers.
 */
internal object ValueFReader : Function1<o_2, ValueF> {
    override operator fun invoke(reader: o_2): ValueF {
        return ValueF.creator.read(reader)
    }
}
