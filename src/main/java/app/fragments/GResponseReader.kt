/*
 * Exposes Loan_doc_folder's invoke parser as a function value taking a ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object GResponseReader : Function1<ResponseReader, FullLoanFragment.Loan_doc_folder>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.Loan_doc_folder
     = FullLoanFragment.Loan_doc_folder.invoke(reader)
}
