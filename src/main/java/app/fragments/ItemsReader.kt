package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one entry of an account list as an object. */
internal object ItemsReader : (ResponseReader.ListItemReader) -> VoaFields.Account {
    /**
     * Each list entry is read as a nested object and mapped to an Account.
     */
    override fun invoke(reader: ResponseReader.ListItemReader): VoaFields.Account {
        return reader.readObject { reader -> VoaFields.Account.invoke(reader) }
    }
}
