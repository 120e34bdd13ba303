package app.fragments

import app.fragments.AppraisalHistoryData.HeaderGroup
import h6.o_2

/**
 * Reads one list element as a HeaderGroup via its nested object reader.
 */
internal object HeaderItemsReader : Function1<o_2.b_2, HeaderGroup> {
    override operator fun invoke(listItemReader: o_2.b_2): HeaderGroup {
        return listItemReader.c { reader -> HeaderGroup.read(reader) }
    }
}
