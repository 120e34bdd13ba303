/*
 * Wraps AsCustomFormStateField.map as a stateless function object that builds an
 * AsCustomFormStateField from a ResponseReader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.OrderVoaFormQuery.AsCustomFormStateField

internal object LabelReader : Function1<ResponseReader, AsCustomFormStateField> {

    override fun invoke(reader: ResponseReader): AsCustomFormStateField {
        return AsCustomFormStateField.map(reader)
    }
}
