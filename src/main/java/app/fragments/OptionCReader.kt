package app.fragments

import app.fragments.AppraisalHistoryData.OptionC
import h6.o_2

/**
 * Exposes the OptionC mapper as a plain function for field readers.
 */
internal object OptionCReader : Function1<o_2, OptionC> {
    override operator fun invoke(reader: o_2): OptionC {
        return OptionC.mapper.read(reader)
    }
}
