/*
 * Writes each calendar in the list as a nested object using that calendar's marshaller; a null
 * list writes nothing and yields Unit.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CalendarListWriter : Function2<List<CurrentPayrollCalendarQuery.PayrollCalendar>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<CurrentPayrollCalendarQuery.PayrollCalendar>?, listItemWriter: ResponseWriter.ListItemWriter)
            = list?.forEach { listItemWriter.writeObject(it.marshaller) } ?: Unit
}
