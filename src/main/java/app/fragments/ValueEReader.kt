/*
 * Passes a ResponseReader to ValueE.read, so the object can be used as a (ResponseReader) ->
 * ValueE function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ValueE
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueEReader : Function1<ResponseReader, ValueE> {
    override operator fun invoke(reader: ResponseReader): ValueE {
        return ValueE.read(reader)
    }
}
