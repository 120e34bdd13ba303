package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader
import app.loan.LoanMilestone

/**
 * Reads one LoanMilestone element of a list through the element reader.
 */
internal object ReadContactList :
    Function1<ResponseReader.ListItemReader, LoanAppUserFragment.LoanMilestone> {
  override fun invoke(reader: ResponseReader.ListItemReader): LoanAppUserFragment.LoanMilestone =
      reader.readObject { reader -> LoanAppUserFragment.LoanMilestone.read(reader) }
}
