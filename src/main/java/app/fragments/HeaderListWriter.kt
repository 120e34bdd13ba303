package app.fragments

import app.fragments.AppraisalHistoryData.HeaderGroup
import h6.p_2

/**
 * A null list writes no elements; null entries are passed on as null marshallers.
 */
internal object HeaderListWriter : Function2<List<HeaderGroup?>?, p_2.b_2, Unit> {
    override operator fun invoke(list: List<HeaderGroup?>?, listItemWriter: p_2.b_2) {
        list?.forEach { value: HeaderGroup? ->
            listItemWriter.c(value?.marshaller())
        }
    }
}
