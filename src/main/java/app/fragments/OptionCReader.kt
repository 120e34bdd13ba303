/*
 * Hands a ResponseReader to OptionC's mapper, so the object works as a plain (ResponseReader) ->
 * OptionC function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.OptionC
import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionCReader : Function1<ResponseReader, OptionC> {
    override operator fun invoke(reader: ResponseReader): OptionC {
        return OptionC.mapper.read(reader)
    }
}
