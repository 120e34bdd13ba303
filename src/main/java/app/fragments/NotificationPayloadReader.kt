package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader object that delegates parsing entirely to LoanDetailsButtonFragment.parse.
 */
internal object NotificationPayloadReader : (ResponseReader) -> LoanDetailsButtonFragment {
  override fun invoke(reader: ResponseReader): LoanDetailsButtonFragment = LoanDetailsButtonFragment
      .parse(reader)
}
