/*
 * Hands a ResponseReader to ChoiceA's creator, so the object works as a plain (ResponseReader) ->
 * ChoiceA function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ChoiceA
import com.apollographql.apollo.api.internal.ResponseReader

internal object ChoiceAReader : Function1<ResponseReader, ChoiceA> {
    override operator fun invoke(reader: ResponseReader): ChoiceA {
        return ChoiceA.creator.read(reader)
    }
}
