package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

object CListWriter : Function2<List<FullLoanFragment.BorrowerPair?>?, ResponseWriter.ListItemWriter, Unit> {
    fun writeItems(value: List<FullLoanFragment.BorrowerPair?>?, listItemWriter: ResponseWriter.ListItemWriter)  {
        // A null list writes nothing; a null element still writes one entry, passing null instead
        // of a marshaller.
        value?.forEach { listItemWriter.writeObject(it?.createMarshaller()) }
    }

    /**
     * Lets the object be passed as a function value; all work is in writeItems.
     */
    override fun invoke(value: List<FullLoanFragment.BorrowerPair?>?, listItemWriter: ResponseWriter.ListItemWriter)
     = CListWriter.writeItems(value, listItemWriter)
}
