package app.fragments

import app.fragments.AppraisalHistoryData.OptionH
import h6.o_2

/**
 * Exposes the OptionH mapper as a plain function for field readers.
 */
internal object OptionHReader : Function1<o_2, OptionH> {
    override operator fun invoke(reader: o_2): OptionH {
        return OptionH.mapper.read(reader)
    }
}
