/*
 * Writes a nullable list of Borrower_pair items to an Apollo list writer, one object per element.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

object CListWriter : Function2<List<FullLoanFragment.Borrower_pair?>?, ResponseWriter.ListItemWriter, Unit> {
    fun writeItems(value: List<FullLoanFragment.Borrower_pair?>?, listItemWriter: ResponseWriter.ListItemWriter)  {
        // A null list writes nothing; a null element hands writeObject a null marshaller.
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }

    override fun invoke(value: List<FullLoanFragment.Borrower_pair?>?, listItemWriter: ResponseWriter.ListItemWriter)
     = CListWriter.writeItems(value, listItemWriter)
}
