package unnamed

import app.fragments.AppraisalHistoryData
import h6.o_2

/**
 * Same mapping as ImageReaderFunction; both build AppraisalHistoryData from a reader.
 */
object ImageReaderFunctionB : Function1<o_2, AppraisalHistoryData> {
   override operator fun invoke(reader: o_2) = AppraisalHistoryData.a(reader)
}
