package app.fragments

import app.fragments.AppraisalHistoryData.OptionJ
import h6.o_2

/**
 * Exposes the OptionJ mapper as a plain function for field readers.
 */
internal object OptionJReader : Function1<o_2, OptionJ> {
    override operator fun invoke(reader: o_2): OptionJ {
        return OptionJ.mapper.read(reader)
    }
}
