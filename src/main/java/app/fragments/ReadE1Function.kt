/*
 * Passes FragmentE1.read as a function value so callers can supply a reader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadE1Function : Function1<ResponseReader, FragmentE1> {
    override fun invoke(reader: ResponseReader) : FragmentE1 = FragmentE1.read(reader)
}
