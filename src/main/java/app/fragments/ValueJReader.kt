package app.fragments

import app.fragments.AppraisalHistoryData.ValueJ
import h6.o_2

/**
 * Exposes the ValueJ mapper as a plain function for field readers.
 */
internal object ValueJReader : Function1<o_2, ValueJ> {
    override operator fun invoke(reader: o_2): ValueJ {
        return ValueJ.mapper.read(reader)
    }
}
