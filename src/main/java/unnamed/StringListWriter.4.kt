package unnamed

import h6.p_2

internal object StringListWriter : Function2<List<String>?, p_2.b_2, Unit> {
    /**
     * A null list writes nothing, same as an empty list.
     */
    override fun invoke(list: List<String>?, listItemWriter: p_2.b_2) = list?.forEach { listItemWriter.b(it) } ?: Unit
}
