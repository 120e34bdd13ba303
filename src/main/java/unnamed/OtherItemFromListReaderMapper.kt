package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one list element as an OtherItem object.
internal object OtherItemFromListReaderMapper : (ResponseReader.ListItemReader) -> GetCreditStatusQuery.OtherItem {

  override fun invoke(reader: ResponseReader.ListItemReader): GetCreditStatusQuery.OtherItem {
    // Each element is read as a nested object, and the OtherItem constructor parses its fields.
    return reader.readObject { reader -> GetCreditStatusQuery.OtherItem(reader) }
  }
}
