package app.fragments

import app.fragments.AppraisalHistoryData.OptionG
import h6.o_2

/**
 * Delegates to the OptionG companion's invoke operator to build from the reader.
 */
internal object OptionGReader : Function1<o_2, OptionG> {
    override operator fun invoke(reader: o_2): OptionG {
        return OptionG.Companion.invoke(reader)
    }
}
