package unnamed

import h6.o_2

/**
 * Adapts the generated Node parser into a function value for list-item reading.
 */
internal object ItemFromReader : (o_2) -> GetHermesContactsQuery.Node {
    override fun invoke(reader: o_2): GetHermesContactsQuery.Node = GetHermesContactsQuery.Node.a(reader)
}
