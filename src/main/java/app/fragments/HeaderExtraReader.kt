/*
 * Passes a ResponseReader to HeaderExtra.read, so the object can be used as a (ResponseReader) ->
 * HeaderExtra function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.HeaderExtra
import com.apollographql.apollo.api.internal.ResponseReader

internal object HeaderExtraReader : Function1<ResponseReader, HeaderExtra> {
    override operator fun invoke(reader: ResponseReader): HeaderExtra {
        return HeaderExtra.read(reader)
    }
}
