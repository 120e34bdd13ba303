/*
 * Hands a ResponseReader to ValueA's creator, so the object works as a (ResponseReader) -> ValueA
 * function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ValueA
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueAReader : Function1<ResponseReader, ValueA> {
    override operator fun invoke(reader: ResponseReader): ValueA {
        return ValueA.creator.read(reader)
    }
}
