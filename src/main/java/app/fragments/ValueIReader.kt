/*
 * Hands a ResponseReader to ValueI's mapper, so the object works as a (ResponseReader) -> ValueI
 * function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ValueI
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueIReader : Function1<ResponseReader, ValueI> {
    override operator fun invoke(reader: ResponseReader): ValueI {
        return ValueI.mapper.read(reader)
    }
}
