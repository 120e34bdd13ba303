package unnamed

import h6.p_2

/**
 * A null list writes nothing; null entries are written as null elements.
 */
internal object ListItemWriter : (List<LoanQuery.Entry?>?, p_2.b_2) -> Unit {
    override fun invoke(value: List<LoanQuery.Entry?>?, listItemWriter: p_2.b_2) {
        value?.forEach { listItemWriter.c(it?.l()) }
    }
}
