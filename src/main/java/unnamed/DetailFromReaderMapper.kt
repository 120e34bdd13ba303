package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds a Detail from a reader already positioned on that object.
 */
internal object DetailFromReaderMapper : (ResponseReader) -> GetCreditStatusQuery.Detail {

  override fun invoke(reader: ResponseReader): GetCreditStatusQuery.Detail {
    return GetCreditStatusQuery.Detail(reader)
  }
}
