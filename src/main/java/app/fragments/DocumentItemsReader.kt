package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one entry of a document item list as an object. */
internal object DocumentItemsReader : (ResponseReader.ListItemReader) -> VoaFields.DocumentItem {
    /**
     * Each list entry is read as a nested object and mapped to a DocumentItem.
     */
    override fun invoke(reader: ResponseReader.ListItemReader): VoaFields.DocumentItem {
        return reader.readObject { reader -> VoaFields.DocumentItem.map(reader) }
    }
}
