/*
 * Hands a ResponseReader to ItemExtra's mapper, so the object works as a plain (ResponseReader) ->
 * ItemExtra function.
 */
package app.fragments

import app.fragments.AppraisalHistoryData.ItemExtra
import com.apollographql.apollo.api.internal.ResponseReader

internal object GroupExtraReader : Function1<ResponseReader, ItemExtra> {
    override operator fun invoke(reader: ResponseReader): ItemExtra {
        return ItemExtra.mapper.read(reader)
    }
}
