/*
 * Wraps PartnerFragment.MAPPER as a function value turning a ResponseReader into a
 * PartnerFragment.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.PartnerFragment

object NodeMapper : Function1<ResponseReader, PartnerFragment> {
    override fun invoke(reader: ResponseReader): PartnerFragment = PartnerFragment.MAPPER.map(reader)
}
