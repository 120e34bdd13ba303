/*
 * Reads one Structure per list element. The outer object receives a ListItemReader, and readObject
 * passes a nested ResponseReader to MemberReader, which delegates to Structure.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.OrderVoaFormQuery.Structure

internal object MemberListReader : Function1<ResponseReader.ListItemReader, Structure> {

    private object MemberReader : Function1<ResponseReader, Structure> {
        override fun invoke(reader: ResponseReader): Structure {
            return Structure.map(reader)
        }

    }

    override fun invoke(reader: ResponseReader.ListItemReader): Structure {
        return reader.readObject(MemberReader)
    }
}
