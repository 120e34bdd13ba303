/*
 * Passes a ResponseReader to Banner.read, so the object can be used as a (ResponseReader) ->
 * Banner function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.Banner
import com.apollographql.apollo.api.internal.ResponseReader

internal object FifthSectionReader : Function1<ResponseReader, Banner> {
    override operator fun invoke(reader: ResponseReader): Banner {
        return Banner.read(reader)
    }
}
