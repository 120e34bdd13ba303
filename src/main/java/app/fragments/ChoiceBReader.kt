package app.fragments

import app.fragments.AppraisalHistoryData.ChoiceB
import h6.o_2

/**
 * Exposes the ChoiceB creator as a plain function for field readers.
 */
internal object ChoiceBReader : Function1<o_2, ChoiceB> {
    override operator fun invoke(reader: o_2): ChoiceB {
        return ChoiceB.creator.read(reader)
    }
}
