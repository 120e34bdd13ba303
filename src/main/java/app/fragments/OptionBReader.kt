/*
 * Passes a ResponseReader to OptionB's PARSER, so the object can be used as a plain
 * (ResponseReader) -> OptionB function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.OptionB
import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionBReader : Function1<ResponseReader, OptionB> {
    override operator fun invoke(reader: ResponseReader): OptionB {
        return OptionB.PARSER.invoke(reader)
    }
}
