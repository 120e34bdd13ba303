package app.fragments

import app.fragments.AppraisalHistoryData.SectionGroup
import h6.o_2

/**
 * Wraps the SectionGroup mapper as a function value for nested reads.
 */
internal object SecondSectionReader : Function1<o_2, SectionGroup> {
    override operator fun invoke(reader: o_2): SectionGroup {
        return SectionGroup.mapper.read(reader)
    }
}
