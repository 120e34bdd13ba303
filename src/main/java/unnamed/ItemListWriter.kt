package unnamed

import h6.p_2

object ItemListWriter : (List<ActivityFeedLoanTaskHomeScreenQuery.Edge?>?, p_2.b_2) ->
Unit {
    override fun invoke(list : List<ActivityFeedLoanTaskHomeScreenQuery.Edge?>?,
            listItemWriter :
            p_2.b_2) {
        // A null list writes nothing; a null edge writes a null item in its place.
        list?.forEach { edge -> listItemWriter.c(edge?.marshaller()) }
    }
}
