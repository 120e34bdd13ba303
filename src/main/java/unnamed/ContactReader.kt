/*
 * Wraps AsCustomFormSSNField.map as a stateless function object that builds an
 * AsCustomFormSSNField from a ResponseReader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.OrderVoaFormQuery.AsCustomFormSSNField

internal object ContactReader : Function1<ResponseReader, AsCustomFormSSNField> {

    override fun invoke(reader: ResponseReader): AsCustomFormSSNField {
        return AsCustomFormSSNField.map(reader)
    }
}
