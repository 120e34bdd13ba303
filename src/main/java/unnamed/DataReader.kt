/*
 * Maps a whole getContacts response into GetContactsQuery.Data by handing the reader to Data's
 * invoke operator.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataReader : ResponseFieldMapper<GetContactsQuery.Data> {
    override fun map(responseReader: ResponseReader) = GetContactsQuery.Data
        .invoke(responseReader)
}
