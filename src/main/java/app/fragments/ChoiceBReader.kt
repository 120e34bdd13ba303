/*
 * Hands a ResponseReader to ChoiceB's creator, so the object works as a plain (ResponseReader) ->
 * ChoiceB function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ChoiceB
import com.apollographql.apollo.api.internal.ResponseReader

internal object ChoiceBReader : Function1<ResponseReader, ChoiceB> {
    override operator fun invoke(reader: ResponseReader): ChoiceB {
        return ChoiceB.creator.read(reader)
    }
}
