package app.fragments

import app.fragments.AppraisalHistoryData.ValueG
import h6.o_2

/**
 * Exposes the ValueG creator as a plain function for field readers.
 */
internal object ValueGReader : Function1<o_2, ValueG> {
    override operator fun invoke(reader: o_2): ValueG {
        return ValueG.creator.read(reader)
    }
}
