/*
 * Hands a ResponseReader to SectionGroup's mapper, so the object can be used as a plain
 * (ResponseReader) -> SectionGroup function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.SectionGroup
import com.apollographql.apollo.api.internal.ResponseReader

internal object SecondSectionReader : Function1<ResponseReader, SectionGroup> {
    override operator fun invoke(reader: ResponseReader): SectionGroup {
        return SectionGroup.mapper.read(reader)
    }
}
