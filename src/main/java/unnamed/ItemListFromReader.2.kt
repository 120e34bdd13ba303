package unnamed

import h6.o_2

/**
 * Reads one list element as an object by delegating to ItemFromReader.
 */
internal object ItemListFromReader : (o_2.b_2) -> GetHermesContactsQuery.Node {
    override fun invoke(reader: o_2.b_2): GetHermesContactsQuery.Node = reader.c(ItemFromReader)
}
