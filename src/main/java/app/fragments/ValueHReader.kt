package app.fragments

import app.fragments.AppraisalHistoryData.ValueH
import h6.o_2

/**
 * Exposes the ValueH creator as a plain function for field readers.
 */
internal object ValueHReader : Function1<o_2, ValueH> {
    override operator fun invoke(reader: o_2): ValueH {
        return ValueH.creator.read(reader)
    }
}
