/*
 * Exposes the AppraisalHistoryData constructor as a function value that builds one object straight
 * from a response reader.
 */
package unnamed

import app.fragments.AppraisalHistoryData
import com.apollographql.apollo.api.internal.ResponseReader

object ImageReaderFunction : Function1<ResponseReader, AppraisalHistoryData> {
   override operator fun invoke(reader: ResponseReader) = AppraisalHistoryData(reader)
}
