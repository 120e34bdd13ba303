package app.fragments

import app.fragments.AppraisalHistoryData.ExtraItem
import h6.o_2

/**
 * Adapter so ExtraItem parsing can be passed where a function value is expected.
 */
internal object ExtraItemReader : Function1<o_2, ExtraItem> {
    override operator fun invoke(reader: o_2): ExtraItem {
        return ExtraItem.read(reader)
    }
}
