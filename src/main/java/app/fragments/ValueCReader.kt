/*
 * Hands a ResponseReader to ValueC's mapper, so the object works as a (ResponseReader) -> ValueC
 * function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ValueC
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueCReader : Function1<ResponseReader, ValueC> {
    override operator fun invoke(reader: ResponseReader): ValueC {
        return ValueC.mapper.read(reader)
    }
}
