package app.fragments

import app.fragments.AppraisalHistoryData.ItemExtra
import h6.o_2

/**
 * Exposes the ItemExtra mapper as a plain function for field readers.
 */
internal object GroupExtraReader : Function1<o_2, ItemExtra> {
    override operator fun invoke(reader: o_2): ItemExtra {
        return ItemExtra.mapper.read(reader)
    }
}
