/*
 * Response mapper for ShareFlowSearchAppUsersQuery. responseFieldMapper creates a new one for each
 * call, and map hands the reader to Data.fromReader, which parses app_users and its nodes.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ShareFlowResponseParser : ResponseFieldMapper<ShareFlowSearchAppUsersQuery.Data> {
    override fun map(responseReader: ResponseReader): ShareFlowSearchAppUsersQuery.Data {
        return ShareFlowSearchAppUsersQuery.Data.fromReader(responseReader)
    }
}
