/*
 * Passes a ResponseReader to OptionA's companion invoke, so the object works as a (ResponseReader)
 * -> OptionA function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.OptionA
import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionAReader : Function1<ResponseReader, OptionA> {
    override operator fun invoke(reader: ResponseReader): OptionA {
        return OptionA.Companion.invoke(reader)
    }
}
