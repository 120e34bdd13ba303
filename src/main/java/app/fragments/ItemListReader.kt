package app.fragments

import app.fragments.AppraisalHistoryData.Header
import h6.o_2

/**
 * Reads one list element as a Header through the element's nested reader.
 */
internal object ItemListReader : Function1<o_2.b_2, Header> {
    override operator fun invoke(listItemReader: o_2.b_2): Header {
        return listItemReader.c { reader -> Header.read(reader) }
    }
}
