/*
 * Writes each LoanQuery.Entry of a list as an object through its l() marshaller; a null list
 * writes nothing, and a null entry passes a null marshaller.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ListItemWriter : (List<LoanQuery.Entry?>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(value: List<LoanQuery.Entry?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        value?.forEach { listItemWriter.writeObject(it?.l()) }
    }
}
