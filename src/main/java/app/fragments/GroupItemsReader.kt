package app.fragments

import app.fragments.AppraisalHistoryData.ItemGroup
import h6.o_2

/**
 * Reads one list element as an ItemGroup via its nested object reader.
 */
internal object GroupItemsReader : Function1<o_2.b_2, ItemGroup> {
    override operator fun invoke(listItemReader: o_2.b_2): ItemGroup {
        return listItemReader.c { reader -> ItemGroup.mapper.read(reader) }
    }
}
