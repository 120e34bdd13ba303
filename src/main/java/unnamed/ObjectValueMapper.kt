/*
 * Maps a response into CreateProspectMutation.Data as an Apollo ResponseFieldMapper; each call
 * forwards the reader to Data.map and keeps no state.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ObjectValueMapper : ResponseFieldMapper<CreateProspectMutation.Data> {
    override fun map(responseReader: ResponseReader): CreateProspectMutation.Data =
        CreateProspectMutation.Data.map(responseReader)
}
