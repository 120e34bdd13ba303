/*
 * Hands a ResponseReader to ValueJ's mapper, so the object works as a (ResponseReader) -> ValueJ
 * function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ValueJ
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueJReader : Function1<ResponseReader, ValueJ> {
    override operator fun invoke(reader: ResponseReader): ValueJ {
        return ValueJ.mapper.read(reader)
    }
}
