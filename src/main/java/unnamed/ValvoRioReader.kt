/*
 * Wraps ValvoRio.invoke as a function object for readObject in ValvoRioListReader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ValvoRioReader : Function1<ResponseReader, ValvoRioQuery.ValvoRio> {
    override fun invoke(_reader: ResponseReader): ValvoRioQuery.ValvoRio = ValvoRioQuery.ValvoRio.invoke(_reader)
}
