/*
 * Passes a ResponseReader to ValueB.read, so the object can be used as a (ResponseReader) ->
 * ValueB function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ValueB
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueBReader : Function1<ResponseReader, ValueB> {
    override operator fun invoke(reader: ResponseReader): ValueB {
        return ValueB.read(reader)
    }
}
