/*
 * Maps a response reader to a Status by passing the reader unchanged to the Status constructor.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object StatusFromReaderMapper : (ResponseReader) -> GetCreditStatusQuery.Status {

  override fun invoke(reader: ResponseReader): GetCreditStatusQuery.Status {
    return GetCreditStatusQuery.Status(reader)
  }
}
