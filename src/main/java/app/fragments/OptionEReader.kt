/*
 * Passes a ResponseReader to OptionE.read, so the object can be used as a (ResponseReader) ->
 * OptionE function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.OptionE
import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionEReader : Function1<ResponseReader, OptionE> {
    override operator fun invoke(reader: ResponseReader): OptionE {
        return OptionE.read(reader)
    }
}
