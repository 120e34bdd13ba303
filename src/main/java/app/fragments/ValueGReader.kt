/*
 * Hands a ResponseReader to ValueG's creator, so the object works as a (ResponseReader) -> ValueG
 * function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ValueG
import com.apollographql.apollo.api.internal.ResponseReader

internal object ValueGReader : Function1<ResponseReader, ValueG> {
    override operator fun invoke(reader: ResponseReader): ValueG {
        return ValueG.creator.read(reader)
    }
}
