/*
 * Passes a ResponseReader to Section.read, so the object can be used as a (ResponseReader) ->
 * Section function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.Section
import com.apollographql.apollo.api.internal.ResponseReader

internal object FirstSectionReader : Function1<ResponseReader, Section> {
    override operator fun invoke(reader: ResponseReader): Section {
        return Section.read(reader)
    }
}
