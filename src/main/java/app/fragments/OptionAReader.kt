package app.fragments

import app.fragments.AppraisalHistoryData.OptionA
import h6.o_2

/**
 * Delegates to the OptionA companion's invoke operator to build from the reader.
 */
internal object OptionAReader : Function1<o_2, OptionA> {
    override operator fun invoke(reader: o_2): OptionA {
        return OptionA.Companion.invoke(reader)
    }
}
