package unnamed

import h6.p_2

/**
 * A null list writes nothing; null elements are written as null entries.
 */
internal object ItemListWriter : (List<GetHermesContactsQuery.Node?>?, p_2.b_2) -> Unit {
    override fun invoke(value: List<GetHermesContactsQuery.Node?>?, listItemWriter: p_2.b_2) {
        value?.forEach { it -> listItemWriter.c(it?.marshaller()) }
    }
}
