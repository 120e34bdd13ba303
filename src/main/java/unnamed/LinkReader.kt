/*
 * Wraps Values.map as a function object that builds a Values instance from a ResponseReader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.OrderVoaFormQuery.Values

internal object LinkReader : Function1<ResponseReader, Values> {

    override fun invoke(reader: ResponseReader): Values {
        return Values.map(reader)
    }
}
