/*
 * Maps a response reader to a Summary by passing the reader unchanged to the Summary constructor.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object SummaryFromReaderMapper : (ResponseReader) -> GetCreditStatusQuery.Summary {

  override fun invoke(reader: ResponseReader): GetCreditStatusQuery.Summary {
    return GetCreditStatusQuery.Summary(reader)
  }
}
