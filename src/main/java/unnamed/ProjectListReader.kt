/*
 * Reads one Field2 per list element. The outer object receives a ListItemReader, and readObject
 * passes a nested ResponseReader to ProjectReader, which delegates to Field2.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.OrderVoaFormQuery.Field as Field2

internal object ProjectListReader : Function1<ResponseReader.ListItemReader, Field2> {

    private object ProjectReader : Function1<ResponseReader, Field2> {
        override fun invoke(reader: ResponseReader): Field2 {
            return Field2.map(reader)
        }
    }

    override fun invoke(reader: ResponseReader.ListItemReader): Field2 {
        return reader.readObject(ProjectReader)
    }
}
