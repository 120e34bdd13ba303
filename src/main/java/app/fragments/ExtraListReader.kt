/*
 * Hands a ResponseReader to ExtraGroup's mapper, so the object works as a plain (ResponseReader)
 * -> ExtraGroup function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ExtraGroup
import com.apollographql.apollo.api.internal.ResponseReader

internal object ExtraListReader : Function1<ResponseReader, ExtraGroup> {
    override operator fun invoke(reader: ResponseReader): ExtraGroup {
        return ExtraGroup.mapper.read(reader)
    }
}
