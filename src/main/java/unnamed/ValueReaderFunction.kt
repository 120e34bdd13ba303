/*
 * Builds an AppraisalHistoryData by passing the reader to its constructor, exposed as a reader
 * callback function.
 */
package unnamed

import app.fragments.AppraisalHistoryData
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueReaderFunction : Function1<ResponseReader, AppraisalHistoryData> {
    override fun invoke(reader: ResponseReader): AppraisalHistoryData = AppraisalHistoryData(reader)
}
