/*
 * Apollo calls this mapper to parse the whole mutation response, and it hands the reader to
 * Data.create.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.CreateChannelMutation.Data

public class ResponseParser : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader) = Data.create(responseReader)
}
