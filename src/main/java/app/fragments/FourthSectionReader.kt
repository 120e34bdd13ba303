/*
 * Hands a ResponseReader to Badge's mapper, so the object works as a plain (ResponseReader) ->
 * Badge function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.Badge
import com.apollographql.apollo.api.internal.ResponseReader

internal object FourthSectionReader : Function1<ResponseReader, Badge> {
    override operator fun invoke(reader: ResponseReader): Badge {
        return Badge.mapper.read(reader)
    }
}
