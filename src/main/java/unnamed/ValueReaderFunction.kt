package unnamed

import app.fragments.AppraisalHistoryData
import h6.o_2

internal object ValueReaderFunction : Function1<o_2, AppraisalHistoryData> {
    /**
     * Delegates parsing to the AppraisalHistoryData fragment.
     */
    override fun invoke(reader: o_2): AppraisalHistoryData = AppraisalHistoryData.map(reader)
}
