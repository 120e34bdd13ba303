package app.fragments

import app.fragments.AppraisalHistoryData.ExtraGroup
import h6.o_2

/**
 * Exposes the ExtraGroup mapper as a plain function for field readers.
 */
internal object ExtraListReader : Function1<o_2, ExtraGroup> {
    override operator fun invoke(reader: o_2): ExtraGroup {
        return ExtraGroup.mapper.read(reader)
    }
}
