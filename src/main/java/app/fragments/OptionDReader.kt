/*
 * Hands a ResponseReader to OptionD's mapper, so the object works as a plain (ResponseReader) ->
 * OptionD function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.OptionD
import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionDReader : Function1<ResponseReader, OptionD> {
    override operator fun invoke(reader: ResponseReader): OptionD {
        return OptionD.mapper.read(reader)
    }
}
