/*
 * Passes FragmentH1.read as a function value so callers can supply a reader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadH1Function : Function1<ResponseReader, FragmentH1> {
    override fun invoke(reader: ResponseReader) : FragmentH1 = FragmentH1.read(reader)
}
