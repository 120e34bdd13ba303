/*
 * Wraps AsCustomFormDateField.map as a reusable function object that builds an
 * AsCustomFormDateField from a ResponseReader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.OrderVoaFormQuery.AsCustomFormDateField

internal object AvatarReader : Function1<ResponseReader, AsCustomFormDateField> {

    override fun invoke(reader: ResponseReader): AsCustomFormDateField {
        return AsCustomFormDateField.map(reader)
    }
}
