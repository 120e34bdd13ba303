package app.fragments

import app.fragments.AppraisalHistoryData.OptionF
import h6.o_2

/**
 * Delegates to the OptionF companion's invoke operator to build from the reader.
 */
internal object OptionFReader : Function1<o_2, OptionF> {
    override operator fun invoke(reader: o_2): OptionF {
        return OptionF.Companion.invoke(reader)
    }
}
