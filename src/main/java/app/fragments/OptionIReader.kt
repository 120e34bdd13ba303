/*
 * Hands a ResponseReader to OptionI's mapper, so the object works as a plain (ResponseReader) ->
 * OptionI function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.OptionI
import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionIReader : Function1<ResponseReader, OptionI> {
    override operator fun invoke(reader: ResponseReader): OptionI {
        return OptionI.mapper.read(reader)
    }
}
