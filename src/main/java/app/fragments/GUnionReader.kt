/*
 * Reads one list element as an object and builds a Loan_doc_folder via GResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object GUnionReader : Function1<ResponseReader.ListItemReader, FullLoanFragment.Loan_doc_folder>  {
    override fun invoke(reader: ResponseReader.ListItemReader): FullLoanFragment.Loan_doc_folder
     = reader.readObject(GResponseReader)
}
