/*
 * Passes a ResponseReader to ExtraItem.read, so the object can be used as a (ResponseReader) ->
 * ExtraItem function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ExtraItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object ExtraItemReader : Function1<ResponseReader, ExtraItem> {
    override operator fun invoke(reader: ResponseReader): ExtraItem {
        return ExtraItem.read(reader)
    }
}
