/*
 * Maps a response reader to an Address by passing the reader unchanged to the Address constructor.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object AddressFromReaderMapper : (ResponseReader) -> GetCreditStatusQuery.Address {

  override fun invoke(reader: ResponseReader): GetCreditStatusQuery.Address {
    return GetCreditStatusQuery.Address(reader)
  }
}
