/*
 * Hands a ResponseReader to ValueF's creator, so the object works as a (ResponseReader) -> ValueF
 * function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ValueF
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueFReader : Function1<ResponseReader, ValueF> {
    override operator fun invoke(reader: ResponseReader): ValueF {
        return ValueF.creator.read(reader)
    }
}
