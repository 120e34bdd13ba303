/*
 * Hands a ResponseReader to OptionJ's mapper, so the object works as a plain (ResponseReader) ->
 * OptionJ function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.OptionJ
import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionJReader : Function1<ResponseReader, OptionJ> {
    override operator fun invoke(reader: ResponseReader): OptionJ {
        return OptionJ.mapper.read(reader)
    }
}
