/*
 * Builds an AppraisalHistoryData by passing the reader to AppraisalHistoryData(reader), exposed as
 * a function value.
 */
package unnamed

import app.fragments.AppraisalHistoryData
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProfileReader : (ResponseReader) -> AppraisalHistoryData {
    override fun invoke(reader: ResponseReader): AppraisalHistoryData = AppraisalHistoryData(reader)
}
