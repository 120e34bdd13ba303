/*
 * Each call builds one LoanDocUrlQuery.LoanDoc by passing the nested reader straight to LoanDoc's
 * reader-taking constructor.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts LoanDoc's reader-based factory into a function reference for readObject.
 */
internal object LoanDocUrlQueryLoanDocReader : Function1<ResponseReader, LoanDocUrlQuery.LoanDoc> {
  override fun invoke(reader: ResponseReader): LoanDocUrlQuery.LoanDoc = LoanDocUrlQuery.LoanDoc(reader)
}
