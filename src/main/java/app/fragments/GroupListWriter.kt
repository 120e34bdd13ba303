package app.fragments

import app.fragments.AppraisalHistoryData.ItemGroup
import h6.p_2

/**
 * A null list writes no elements; null entries are passed on as null marshallers.
 */
internal object GroupListWriter : Function2<List<ItemGroup?>?, p_2.b_2, Unit> {
    override operator fun invoke(list: List<ItemGroup?>?, listItemWriter: p_2.b_2) {
        list?.forEach { value: ItemGroup? ->
            listItemWriter.c(value?.marshaller())
        }
    }
}
