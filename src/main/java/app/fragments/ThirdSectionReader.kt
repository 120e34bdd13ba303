/*
 * Hands a ResponseReader to Footer's mapper, so the object works as a plain (ResponseReader) ->
 * Footer function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.Footer
import com.apollographql.apollo.api.internal.ResponseReader

internal object ThirdSectionReader : Function1<ResponseReader, Footer> {
    override operator fun invoke(reader: ResponseReader): Footer {
        return Footer.mapper.read(reader)
    }
}
