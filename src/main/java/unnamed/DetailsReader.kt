/*
 * Wraps VoaOrderForm.map as a singleton function object that turns a ResponseReader into a
 * VoaOrderForm.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.OrderVoaFormQuery.VoaOrderForm

internal object DetailsReader : Function1<ResponseReader, VoaOrderForm> {

    override fun invoke(reader: ResponseReader): VoaOrderForm {
        return VoaOrderForm.map(reader)
    }
}
