package app.fragments

import app.fragments.AppraisalHistoryData.OptionB
import h6.o_2

/**
 * Delegates to OptionB.PARSER so parsing can be passed as a function.
 */
internal object OptionBReader : Function1<o_2, OptionB> {
    override operator fun invoke(reader: o_2): OptionB {
        return OptionB.PARSER.invoke(reader)
    }
}
