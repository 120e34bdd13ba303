package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one list element as a NestedItem object.
internal object NestedItemFromListReaderMapper : (ResponseReader.ListItemReader) -> GetCreditStatusQuery.NestedItem {

  override fun invoke(reader: ResponseReader.ListItemReader): GetCreditStatusQuery.NestedItem {
    // Each element is read as a nested object, and the NestedItem constructor parses its fields.
    return reader.readObject { reader -> GetCreditStatusQuery.NestedItem(reader) }
  }
}
