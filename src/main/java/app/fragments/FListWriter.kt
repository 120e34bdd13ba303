package app.fragments

import h6.p_2

object FListWriter : Function2<List<FullLoanFragment.LoanDetail?>?, p_2.b_2, Unit> {
    fun writeItems(value: List<FullLoanFragment.LoanDetail?>?, listItemWriter: p_2.b_2)  {
        // A null list writes nothing; a null element still writes one entry, passing null instead
        // of a marshaller.
        value?.forEach { listItemWriter.c(it?.createMarshaller()) }
    }

    /**
     * Lets the object be passed as a function value; all work is in writeItems.
     */
    override fun invoke(value: List<FullLoanFragment.LoanDetail?>?, listItemWriter: p_2.b_2)
     = FListWriter.writeItems(value, listItemWriter)
}
