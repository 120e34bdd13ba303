package unnamed

import h6.o_2

object ItemReaderMapper : (o_2.b_2) -> ActivityFeedLoanTaskHomeScreenQuery.Edge? {
    /**
     * Each list element is read as a nested object and wrapped as one Edge; the result may be
     * null.
     */
    override fun invoke(reader : o_2.b_2) : ActivityFeedLoanTaskHomeScreenQuery.Edge? = reader.c { itemReader : o_2 ->
        ActivityFeedLoanTaskHomeScreenQuery.Edge(itemReader) }
}
