/*
 * Wraps LoanDocFolderFragment.parse as a function object that builds the fragment from a
 * ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ContactReader : Function1<ResponseReader, LoanDocFolderFragment> {
  override operator fun invoke(reader: ResponseReader): LoanDocFolderFragment =
      LoanDocFolderFragment.parse(reader)
}
