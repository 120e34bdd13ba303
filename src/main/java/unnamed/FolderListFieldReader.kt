/*
 * Reads one list element as an object and has FolderReader map its fields into a
 * GetPartnersForLoanQuery.Partner.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object FolderListFieldReader : (ResponseReader.ListItemReader) -> GetPartnersForLoanQuery.Partner {
    override fun invoke(reader: ResponseReader.ListItemReader): GetPartnersForLoanQuery.Partner {
        return reader.readObject(FolderReader)
    }
}
