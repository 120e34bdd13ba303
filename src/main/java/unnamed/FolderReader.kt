/*
 * Builds a GetPartnersForLoanQuery.Partner from the response reader through that type's
 * constructor. FolderListFieldReader uses it for each list element.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object FolderReader : (ResponseReader) -> GetPartnersForLoanQuery.Partner {
    override fun invoke(reader: ResponseReader): GetPartnersForLoanQuery.Partner {
        return GetPartnersForLoanQuery.Partner(reader)
    }
}
