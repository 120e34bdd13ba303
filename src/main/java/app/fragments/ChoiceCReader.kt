package app.fragments

import app.fragments.AppraisalHistoryData.ChoiceC
import h6.o_2

/**
 * Adapter so ChoiceC parsing can be passed where a function value is expected.
 */
internal object ChoiceCReader : Function1<o_2, ChoiceC> {
    override operator fun invoke(reader: o_2): ChoiceC {
        return ChoiceC.read(reader)
    }
}
