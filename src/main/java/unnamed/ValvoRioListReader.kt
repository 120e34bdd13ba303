package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads each list element as a nested object by delegating to ValvoRioReader.
 */
object ValvoRioListReader : Function1<ResponseReader.ListItemReader, ValvoRioQuery.ValvoRio> {
    override fun invoke(reader: ResponseReader.ListItemReader): ValvoRioQuery.ValvoRio = reader.readObject(ValvoRioReader)
}
