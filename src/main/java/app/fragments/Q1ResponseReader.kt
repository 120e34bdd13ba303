/*
 * Builds one LoanPartnerFragment through its fromReader parser, the same delegation Q1ListReader
 * performs.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object Q1ResponseReader : Function1<ResponseReader, LoanPartnerFragment>  {
    override fun invoke(reader: ResponseReader): LoanPartnerFragment  
    = LoanPartnerFragment.fromReader(reader)
}
