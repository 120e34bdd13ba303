package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads an account report object. */
internal object SectionReader : (ResponseReader) -> VoaFields.AccountReport {
    /**
     * Maps the reader directly, with no nested readObject step.
     */
    override fun invoke(reader: ResponseReader): VoaFields.AccountReport {
        return VoaFields.AccountReport.map(reader)
    }
}
