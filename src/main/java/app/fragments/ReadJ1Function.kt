/*
 * Passes FragmentJ1.read as a function value so callers can supply a reader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadJ1Function : Function1<ResponseReader, FragmentJ1> {
    override fun invoke(reader: ResponseReader) : FragmentJ1 = FragmentJ1.read(reader)
}
