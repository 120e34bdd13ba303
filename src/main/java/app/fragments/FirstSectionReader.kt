package app.fragments

import app.fragments.AppraisalHistoryData.Section
import h6.o_2

/**
 * Adapter so Section parsing can be passed where a function value is expected.
 */
internal object FirstSectionReader : Function1<o_2, Section> {
    override operator fun invoke(reader: o_2): Section {
        return Section.read(reader)
    }
}
