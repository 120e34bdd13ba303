package app.fragments

import app.fragments.AppraisalHistoryData.OptionI
import h6.o_2

/**
 * Exposes the OptionI mapper as a plain function for field readers.
 */
internal object OptionIReader : Function1<o_2, OptionI> {
    override operator fun invoke(reader: o_2): OptionI {
        return OptionI.mapper.read(reader)
    }
}
