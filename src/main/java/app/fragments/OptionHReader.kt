/*
 * Hands a ResponseReader to OptionH's mapper, so the object works as a plain (ResponseReader) ->
 * OptionH function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.OptionH
import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionHReader : Function1<ResponseReader, OptionH> {
    override operator fun invoke(reader: ResponseReader): OptionH {
        return OptionH.mapper.read(reader)
    }
}
