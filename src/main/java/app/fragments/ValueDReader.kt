/*
 * Hands a ResponseReader to ValueD's mapper, so the object works as a (ResponseReader) -> ValueD
 * function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ValueD
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueDReader : Function1<ResponseReader, ValueD> {
    override operator fun invoke(reader: ResponseReader): ValueD {
        return ValueD.mapper.read(reader)
    }
}
