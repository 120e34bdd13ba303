package app.fragments

import h6.p_2

object AListWriter : Function2<List<FullLoanFragment.AllowableCustomFormRequest?>?, p_2.b_2, Unit> {
    fun writeItems(value: List<FullLoanFragment.AllowableCustomFormRequest?>?, listItemWriter: p_2.b_2)  {
        // A null list writes nothing; a null element still writes one entry, passing null instead
        // of a marshaller.
        value?.forEach { listItemWriter.c(it?.createMarshaller()) }
    }

    /**
     * Lets the object be passed as a function value; all work is in writeItems.
     */
    override fun invoke(value: List<FullLoanFragment.AllowableCustomFormRequest?>?, listItemWriter: p_2.b_2)
     = AListWriter.writeItems(value, listItemWriter)
}
