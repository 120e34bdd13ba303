/*
 * Builds one LoanPartnerFragment through fromReader; it takes a plain ResponseReader, not a list
 * item reader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object Q1ListReader : Function1<ResponseReader, LoanPartnerFragment>  {
    override fun invoke(reader: ResponseReader): LoanPartnerFragment
      = LoanPartnerFragment.fromReader(reader)
}
