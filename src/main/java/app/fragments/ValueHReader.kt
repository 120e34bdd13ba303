/*
 * Hands a ResponseReader to ValueH's creator, so the object works as a (ResponseReader) -> ValueH
 * function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ValueH
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueHReader : Function1<ResponseReader, ValueH> {
    override operator fun invoke(reader: ResponseReader): ValueH {
        return ValueH.creator.read(reader)
    }
}
