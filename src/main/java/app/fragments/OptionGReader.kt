/*
 * Passes a ResponseReader to OptionG's companion invoke, so the object works as a (ResponseReader)
 * -> OptionG function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.OptionG
import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionGReader : Function1<ResponseReader, OptionG> {
    override operator fun invoke(reader: ResponseReader): OptionG {
        return OptionG.Companion.invoke(reader)
    }
}
