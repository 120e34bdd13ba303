/*
 * Passes FragmentI1.read as a function value so callers can supply a reader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadI1Function : Function1<ResponseReader, FragmentI1> {
    override fun invoke(reader: ResponseReader) : FragmentI1 = FragmentI1.read(reader)
}
