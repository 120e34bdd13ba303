package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one list element as an Item object.
internal object ItemFromListReaderMapper : (ResponseReader.ListItemReader) -> GetCreditStatusQuery.Item {

  override fun invoke(reader: ResponseReader.ListItemReader): GetCreditStatusQuery.Item {
    // readObject hands the element's nested reader to the lambda, which builds the Item from it.
    return reader.readObject { reader -> GetCreditStatusQuery.Item(reader) }
  }
}
