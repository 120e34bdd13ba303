package app.fragments

import app.fragments.AppraisalHistoryData.ChoiceA
import h6.o_2

/**
 * Exposes the ChoiceA creator as a plain function for field readers.
 */
internal object ChoiceAReader : Function1<o_2, ChoiceA> {
    override operator fun invoke(reader: o_2): ChoiceA {
        return ChoiceA.creator.read(reader)
    }
}
