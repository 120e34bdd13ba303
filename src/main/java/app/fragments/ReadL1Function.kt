/*
 * Passes FragmentL1.read as a function value so callers can supply a reader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadL1Function : Function1<ResponseReader, FragmentL1> {
    override fun invoke(reader: ResponseReader) : FragmentL1 = FragmentL1.read(reader)
}
