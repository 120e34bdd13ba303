/*
 * Wraps VoaFields.Account_report.invoke as a function value that reads an account report object.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/** Reads an account report object. */
internal object SectionReader : (ResponseReader) -> VoaFields.Account_report {
    override fun invoke(reader: ResponseReader): VoaFields.Account_report {
        return VoaFields.Account_report.invoke(reader)
    }
}
