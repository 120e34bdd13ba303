/*
 * Passes a ResponseReader to OptionF's companion invoke, so the object works as a (ResponseReader)
 * -> OptionF function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.OptionF
import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionFReader : Function1<ResponseReader, OptionF> {
    override operator fun invoke(reader: ResponseReader): OptionF {
        return OptionF.Companion.invoke(reader)
    }
}
