package app.fragments

import app.fragments.AppraisalHistoryData.OptionD
import h6.o_2

/**
 * Exposes the OptionD mapper as a plain function for field readers.
 */
internal object OptionDReader : Function1<o_2, OptionD> {
    override operator fun invoke(reader: o_2): OptionD {
        return OptionD.mapper.read(reader)
    }
}
