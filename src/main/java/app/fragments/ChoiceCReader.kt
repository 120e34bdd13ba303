/*
 * Passes a ResponseReader to ChoiceC.read, so the object can be used as a (ResponseReader) ->
 * ChoiceC function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ChoiceC
import com.apollographql.apollo.api.internal.ResponseReader

internal object ChoiceCReader : Function1<ResponseReader, ChoiceC> {
    override operator fun invoke(reader: ResponseReader): ChoiceC {
        return ChoiceC.read(reader)
    }
}
