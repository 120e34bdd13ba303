package app.fragments

import h6.p_2

object CListWriter : Function2<List<FullLoanFragment.BorrowerPair?>?, p_2.b_2, Unit> {
    fun writeItems(value: List<FullLoanFragment.BorrowerPair?>?, listItemWriter: p_2.b_2)  {
        // A null list writes nothing; a null element still writes one entry, passing null instead
        // of a marshaller.
        value?.forEach { listItemWriter.c(it?.createMarshaller()) }
    }

    /**
     * Lets the object be passed as a function value; all work is in writeItems.
     */
    override fun invoke(value: List<FullLoanFragment.BorrowerPair?>?, listItemWriter: p_2.b_2)
     = CListWriter.writeItems(value, listItemWriter)
}
